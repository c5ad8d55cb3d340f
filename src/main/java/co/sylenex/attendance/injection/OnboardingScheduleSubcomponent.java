/*
 * Declares the AndroidInjector for OnboardingScheduleActivity and a nested AndroidInjector.Factory
 * that yields that injector for each activity instance passed in.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.onboardingschedule.OnboardingScheduleActivity;

import dagger.android.AndroidInjector;

public interface OnboardingScheduleSubcomponent
    extends AndroidInjector<OnboardingScheduleActivity> {
  interface OnboardingScheduleSubcomponentBuilder
      extends AndroidInjector.Factory<OnboardingScheduleActivity> {
  }
}
