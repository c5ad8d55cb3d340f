/*
 * Declares the AndroidInjector for LoginPhoneNumberActivity. Its nested builder extends
 * AndroidInjector.Factory and creates that injector from an activity instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.loginphonenumber.LoginPhoneNumberActivity;

import dagger.android.AndroidInjector;

public interface LoginPhoneNumberSubcomponent
    extends AndroidInjector<LoginPhoneNumberActivity> {

  interface LoginPhoneNumberSubcomponentBuilder
      extends AndroidInjector.Factory<LoginPhoneNumberActivity> {
  }
}
