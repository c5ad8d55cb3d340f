package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.createscheduleplan.CreateSchedulePlanActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is CreateSchedulePlanSubcomponent, {@link co.sylenex.attendance.presentation.createscheduleplan.CreateSchedulePlanActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface CreateSchedulePlanSubcomponentModule
    extends AndroidInjector<CreateSchedulePlanActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.createscheduleplan.CreateSchedulePlanActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<CreateSchedulePlanActivity> {

  }
}
