package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.userattendancelogs.UserAttendanceLogsActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is UserAttendanceLogsSubcomponent, {@link co.sylenex.attendance.presentation.userattendancelogs.UserAttendanceLogsActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface UserAttendanceLogsSubcomponentModule
    extends AndroidInjector<UserAttendanceLogsActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.userattendancelogs.UserAttendanceLogsActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<UserAttendanceLogsActivity> {

  }
}
