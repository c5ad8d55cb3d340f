package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.attendancerequestdetail.AttendanceRequestDetailActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is AttendanceRequestDetailSubcomponent, {@link co.sylenex.attendance.presentation.attendancerequestdetail.AttendanceRequestDetailActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface AttendanceRequestDetailSubcomponentModule
    extends AndroidInjector<AttendanceRequestDetailActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.attendancerequestdetail.AttendanceRequestDetailActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AttendanceRequestDetailActivity> {

  }
}
