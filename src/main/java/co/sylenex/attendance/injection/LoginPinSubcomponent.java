/*
 * Declares the AndroidInjector for LoginPinActivity, with a nested factory type that creates it
 * per activity instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.loginpin.LoginPinActivity;

import dagger.android.AndroidInjector;

public interface LoginPinSubcomponent extends AndroidInjector<LoginPinActivity> {
    interface LoginPinSubcomponentBuilder extends AndroidInjector.Factory<LoginPinActivity>{
    }
}
