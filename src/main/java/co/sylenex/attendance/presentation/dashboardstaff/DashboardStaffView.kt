/*
 * Declares the callbacks the staff dashboard presenter uses to deliver results: the schedule with
 * its identifier string, and the list of clock logs.
 */
package co.sylenex.attendance.presentation.dashboardstaff

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.entity.remote.DashboardStaffResource
import co.sylenex.attendance.model.Clock

interface DashboardStaffView : MvpView {

    fun showSchedule(identifier: String, workSchedule: DashboardStaffResource)

    fun showAttendanceLog(logs: List<Clock>)
}
