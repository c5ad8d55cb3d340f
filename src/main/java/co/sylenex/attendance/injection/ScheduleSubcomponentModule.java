package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.schedule.ScheduleActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is ScheduleSubcomponent, {@link co.sylenex.attendance.presentation.schedule.ScheduleActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface ScheduleSubcomponentModule
    extends AndroidInjector<ScheduleActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.schedule.ScheduleActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<ScheduleActivity> {

  }
}
