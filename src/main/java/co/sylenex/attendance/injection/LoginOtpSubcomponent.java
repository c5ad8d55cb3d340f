/*
 * Declares the AndroidInjector for LoginOtpActivity and its nested factory, which builds one from
 * an activity instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.loginotp.LoginOtpActivity;

import dagger.android.AndroidInjector;

public interface LoginOtpSubcomponent extends AndroidInjector<LoginOtpActivity> {

    interface LoginOtpSubcomponentBuilder extends AndroidInjector.Factory<LoginOtpActivity>{
    }

}
