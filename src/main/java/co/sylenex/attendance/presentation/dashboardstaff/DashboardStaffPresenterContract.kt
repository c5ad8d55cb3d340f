/*
 * Declares the two loads the staff dashboard presenter offers: the work schedule, and attendance
 * logs filtered by schedule dates and shift names.
 */
package co.sylenex.attendance.presentation.dashboardstaff

import co.sylenex.attendance.base.presentation.MvpPresenter

interface DashboardStaffPresenterContract : MvpPresenter<DashboardStaffView> {

    fun loadWorkSchedule()

    fun loadAttendanceLog(scheduleDates : List<String>, shiftNames : List<String>)
}
