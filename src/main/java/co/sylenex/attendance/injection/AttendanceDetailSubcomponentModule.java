package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.attendancedetail.AttendanceDetailActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is AttendanceDetailSubcomponent, {@link co.sylenex.attendance.presentation.attendancedetail.AttendanceDetailActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface AttendanceDetailSubcomponentModule
    extends AndroidInjector<AttendanceDetailActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.attendancedetail.AttendanceDetailActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<AttendanceDetailActivity> {

  }
}
