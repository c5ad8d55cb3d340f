/*
 * Declares the injector for AttendanceLogFragment, whose nested Builder creates one bound to a
 * given fragment instance.
 */
package co.sylenex.attendance.presentation.profile;

import co.sylenex.attendance.presentation.attendancelog.AttendanceLogFragment;

import dagger.android.AndroidInjector;

public interface ProfileAttendanceLogSubcomponent extends AndroidInjector<AttendanceLogFragment> {
    interface Builder extends AndroidInjector.Factory<AttendanceLogFragment> {

    }
}
