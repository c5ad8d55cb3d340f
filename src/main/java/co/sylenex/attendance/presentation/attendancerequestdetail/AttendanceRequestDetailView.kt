/*
 * The detail screen contract: besides the action-tagged process callbacks, it only needs to render
 * one attendance request.
 */
package co.sylenex.attendance.presentation.attendancerequestdetail

import co.sylenex.attendance.base.presentation.ProcessView
import co.sylenex.attendance.model.AttendanceRequest

interface AttendanceRequestDetailView : ProcessView<AttendanceRequestDetailAction> {

    fun showAttendanceRequestDetail(attendanceRequest: AttendanceRequest)
}
