/*
 * View contract for the attendance-logs screen, adding nothing to MvpView.
 */
package co.sylenex.attendance.presentation.userattendancelogs

import co.sylenex.attendance.base.presentation.MvpView

interface UserAttendanceLogsView : MvpView {
}
