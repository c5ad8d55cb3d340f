package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.workscheduledetail.WorkScheduleDetailActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is WorkScheduleDetailSubcomponent, {@link co.sylenex.attendance.presentation.workscheduledetail.WorkScheduleDetailActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface WorkScheduleDetailSubcomponentModule
    extends AndroidInjector<WorkScheduleDetailActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.workscheduledetail.WorkScheduleDetailActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<WorkScheduleDetailActivity> {

  }
}
