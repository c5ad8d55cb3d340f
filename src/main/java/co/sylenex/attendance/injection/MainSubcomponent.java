/*
 * Declares the AndroidInjector for MainActivity together with a nested factory that builds it per
 * instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainSubcomponent extends AndroidInjector<MainActivity>  {
    interface MainSubcomponentBuilder extends AndroidInjector.Factory<MainActivity>{
    }
}
