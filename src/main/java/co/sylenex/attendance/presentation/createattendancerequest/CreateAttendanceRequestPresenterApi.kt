/*
 * Contract for the create-attendance-request screen: load office hours for a date string, then
 * submit a request built from the chosen ScheduleOfficeHour, description, date and optional clock
 * times.
 */
package co.sylenex.attendance.presentation.createattendancerequest

import co.sylenex.attendance.base.presentation.ProcessPresenter
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import java.util.Date

interface CreateAttendanceRequestPresenterApi : ProcessPresenter<CreateAttendanceRequestView, RequestType> {
    fun loadWorkHours(scheduleDate: String)
    fun submitAttendanceRequest(sch: ScheduleOfficeHour, description: String, requestedDate: Date,
                                clockIn: Date?, clockOut: Date?)
}
