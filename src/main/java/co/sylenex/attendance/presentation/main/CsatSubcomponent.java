/*
 * Declares a Dagger Android injector for CsatFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package co.sylenex.attendance.presentation.main;

import co.sylenex.attendance.presentation.csat.CsatFragment;
import dagger.android.AndroidInjector;

public interface CsatSubcomponent extends AndroidInjector<CsatFragment> {

  interface Builder extends AndroidInjector.Factory<CsatFragment> {
  }
}
