/*
 * Declares the AndroidInjector for OnboardingPreviewInviteStaffActivity. Its nested builder
 * extends AndroidInjector.Factory, whose create method takes the activity instance and returns
 * this injector.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.onboardingpreviewinvitestaff.OnboardingPreviewInviteStaffActivity;

import dagger.android.AndroidInjector;

public interface OnboardingPreviewInviteStaffSubcomponent extends AndroidInjector<OnboardingPreviewInviteStaffActivity> {
    interface OnboardingPreviewInviteStaffSubcomponentBuilder extends AndroidInjector.Factory<OnboardingPreviewInviteStaffActivity>{
    }
}
