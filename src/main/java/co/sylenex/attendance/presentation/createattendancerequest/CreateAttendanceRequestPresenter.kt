/*
 * Loads the office hours scheduled for a day and submits attendance correction requests. Each call
 * goes through subscribeSingleRequest, tagged with a RequestType so the base presenter can tell
 * the two calls apart. Results reach the view only while one is attached, because getView() can
 * return null and the safe call then drops them.
 */
package co.sylenex.attendance.presentation.createattendancerequest

import co.sylenex.attendance.base.presentation.BasePresenter2
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.network.api.AttendanceRequestRepository
import co.sylenex.attendance.network.api.DepartmentRepository
import java.util.Date

class CreateAttendanceRequestPresenter(
        schedulerTransformers: SchedulerTransformers,
        private val scheduleOfficeHourRepository: DepartmentRepository,
        private val attendanceRequestRepository: AttendanceRequestRepository
): BasePresenter2<CreateAttendanceRequestView, RequestType>(schedulerTransformers), CreateAttendanceRequestPresenterApi {

    override fun loadWorkHours(scheduleDate: String) {
        subscribeSingleRequest(scheduleOfficeHourRepository.getDepartments(scheduleDate), RequestType.GET_WORK_HOUR) {
            getView()?.showWorkHours(it)
        }
    }

    /**
     * Produces the full date-and-time string; it accepts null so that either clock time can be
     * absent.
     */
    private fun formatDateTime(time: Date?): String? {
        return DateUtils.formatDate(time, "yyyy-MM-dd HH:mm:ss")
    }

    override fun submitAttendanceRequest(sch: ScheduleOfficeHour, description: String, requestedDate: Date,
                                         clockIn: Date?, clockOut: Date?) {
        // Three formats are in use: the schedule date as a day only, the clock times as local date
        // and time, and the request moment with T and Z as literal characters in the pattern.
        val connote = DateUtils.formatDate(requestedDate, "yyyy-MM-dd")
        val connin = formatDateTime(clockIn)
        val conout = formatDateTime(clockOut)
        val requestedAt = DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
        // The office hour name and id come from the nested workHour and are null when it is
        // absent; the schedule and schedule-office-hour ids come from sch itself.
        val ar = AttendanceRequest(
                description = description, scheduleDate = connote, requestAt = requestedAt,
                clockIn = connin, clockOut = conout,
                officeHourName = sch.workHour?.name, officeHourId = sch.workHour?.id,
                scheduleOfficeHourId = sch.id, scheduleId = sch.scheduleId)
        subscribeSingleRequest(attendanceRequestRepository.saveRequest(ar), RequestType.POST_REQUEST_ATTENDANCE) {
            getView()?.showAttendanceRequest(it)
        }
    }

}
