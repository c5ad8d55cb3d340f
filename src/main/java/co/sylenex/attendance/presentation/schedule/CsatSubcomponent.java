/*
 * Declares the injector for CsatFragment; its nested Builder creates an injector bound to one
 * fragment.
 */
package co.sylenex.attendance.presentation.schedule;

import co.sylenex.attendance.presentation.csat.CsatFragment;

import dagger.android.AndroidInjector;

public interface CsatSubcomponent extends AndroidInjector<CsatFragment> {

    interface Builder extends AndroidInjector.Factory<CsatFragment> {
    }

}
