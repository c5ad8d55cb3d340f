/*
 * Callbacks the presenter uses to deliver results: the office hours for a date, and the saved
 * AttendanceRequest after submission.
 */
package co.sylenex.attendance.presentation.createattendancerequest

import co.sylenex.attendance.base.presentation.ProcessView
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.model.AttendanceRequest

interface CreateAttendanceRequestView : ProcessView<RequestType> {
    fun showWorkHours(workHours: List<ScheduleOfficeHour>)
    fun showAttendanceRequest(attendanceRequest: AttendanceRequest)
}
