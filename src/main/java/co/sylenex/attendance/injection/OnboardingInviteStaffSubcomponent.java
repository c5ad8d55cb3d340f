/*
 * Declares the AndroidInjector for OnboardingInviteStaffActivity. The nested builder extends
 * AndroidInjector.Factory, which creates that injector for a given activity instance.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.onboardinginvitestaff.OnboardingInviteStaffActivity;

import dagger.android.AndroidInjector;

public interface OnboardingInviteStaffSubcomponent extends AndroidInjector<OnboardingInviteStaffActivity> {
    interface OnboardingInviteStaffSubcomponentBuilder extends AndroidInjector.Factory<OnboardingInviteStaffActivity>{
    }
}
