package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.onboardingworkhour.OnboardingWorkHourActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is OnboardingWorkHourSubcomponent, {@link co.sylenex.attendance.presentation.onboardingworkhour.OnboardingWorkHourActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface OnboardingWorkHourSubcomponentModule
    extends AndroidInjector<OnboardingWorkHourActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.onboardingworkhour.OnboardingWorkHourActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<OnboardingWorkHourActivity> {

  }
}
