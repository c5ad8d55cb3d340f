/*
 * Declares the AndroidInjector for OnboardingLocationActivity, with a nested
 * AndroidInjector.Factory that creates it from the activity instance being injected.
 */
package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.onboardinglocation.OnboardingLocationActivity;

import dagger.android.AndroidInjector;

public interface OnboardingLocationSubcomponent
    extends AndroidInjector<OnboardingLocationActivity> {

  interface OnboardingLocationSubcomponentBuilder
      extends AndroidInjector.Factory<OnboardingLocationActivity> {
  }
}
