package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.assignschedule.AssignScheduleActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is AssignScheduleSubcomponent, {@link co.sylenex.attendance.presentation.assignschedule.AssignScheduleActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface AssignScheduleSubcomponentModule
    extends AndroidInjector<AssignScheduleActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.assignschedule.AssignScheduleActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AssignScheduleActivity> {

  }
}
