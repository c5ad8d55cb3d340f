/*
 * Declares a Dagger Android injector for AttendanceActivity, with a nested factory type that
 * creates one injector per activity instance.
 */
package co.sylenex.attendance.presentation.dashboardstaff;

import co.sylenex.attendance.presentation.attendance.AttendanceActivity;

import dagger.android.AndroidInjector;

public interface AttendanceInjector extends AndroidInjector<AttendanceActivity> {
  interface AttendanceInjectorFactory extends AndroidInjector.Factory<AttendanceActivity> {}
}
