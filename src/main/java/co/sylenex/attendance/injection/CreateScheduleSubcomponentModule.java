package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.createschedule.CreateScheduleActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is CreateScheduleSubcomponent, {@link co.sylenex.attendance.presentation.createschedule.CreateScheduleActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface CreateScheduleSubcomponentModule
    extends AndroidInjector<CreateScheduleActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.createschedule.CreateScheduleActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<CreateScheduleActivity> {

  }
}
