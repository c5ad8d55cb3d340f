/*
 * Presenter contract for the attendance-logs screen, adding nothing to MvpPresenter.
 */
package co.sylenex.attendance.presentation.userattendancelogs

import co.sylenex.attendance.base.presentation.MvpPresenter

interface UserAttendanceLogsPresenterContract : MvpPresenter<UserAttendanceLogsView> {
}
