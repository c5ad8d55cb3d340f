package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.attendancerequestlist.AttendanceRequestListActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is AttendanceRequestListSubcomponent, {@link co.sylenex.attendance.presentation.attendancerequestlist.AttendanceRequestListActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface AttendanceRequestListSubcomponentModule
    extends AndroidInjector<AttendanceRequestListActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.attendancerequestlist.AttendanceRequestListActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AttendanceRequestListActivity> {

  }
}
