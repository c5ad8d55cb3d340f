/*
 * Declares a Dagger Android injector for AttendanceLogFragment, with a nested Builder that acts as
 * the factory producing it.
 */
package co.sylenex.attendance.presentation.userattendancelogs;

import co.sylenex.attendance.presentation.attendancelog.AttendanceLogFragment;

import dagger.android.AndroidInjector;

public interface AttendanceLogFragmentSubcomponent extends AndroidInjector<AttendanceLogFragment> {
  interface Builder extends AndroidInjector.Factory<AttendanceLogFragment> {}
}
