package co.sylenex.attendance.injection;

import co.sylenex.attendance.presentation.staffattendancelist.StaffAttendanceListActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This is StaffAttendanceListSubcomponent, {@link co.sylenex.attendance.presentation.staffattendancelist.StaffAttendanceListActivity} will inject
 * its dependencies using this subcomponent.
 *
 */
@Subcomponent
public interface StaffAttendanceListSubcomponentModule
    extends AndroidInjector<StaffAttendanceListActivity> {

  /**
   * Factory for {@link co.sylenex.attendance.presentation.staffattendancelist.StaffAttendanceListActivity}.
   */
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<StaffAttendanceListActivity> {

  }
}
