/*
 * Holds one attendance clock log read from a JSON:API "log_attendance_clock" resource, linking a
 * schedule date to its request, office hour, organisation user and clock in and out records, with
 * a flag that says whether more logs exist.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Every field is nullable, so callers must handle missing values. Dates and times stay as the raw
 * strings received. The keys organisation_user_id and is_has_more_logs map to organizationUserId
 * and hasMoreLogs.
 */
@JsonApi(type = "log_attendance_clock")
data class LogAttendanceClockResource(
    @field:Json(name = "id")
    val id: Long? = null,

    @field:Json(name = "schedule_date")
    val scheduleDate: String? = null,

    @field:Json(name = "attendance_request_id")
    val attendanceRequestId: Long? = null,

    @field:Json(name = "attendance_schedule_office_hour_id")
    val attendanceScheduleOfficeHourId: Long? = null,

    @field:Json(name = "office_hour_name")
    val officeHourName: String? = null,

    @field:Json(name = "organisation_user_id")
    val organizationUserId: Long? = null,

    @field:Json(name = "clock_in_id")
    val clockInId: Long? = null,

    @field:Json(name = "clock_out_id")
    val clockOutId: Long? = null,

    @field:Json(name = "clock_in")
    val clockIn: String? = null,

    @field:Json(name = "clock_out")
    val clockOut: String? = null,

    @field:Json(name = "work_start")
    val workStart: String? = null,

    @field:Json(name = "work_end")
    val workEnd: String? = null,

    @field:Json(name = "is_has_more_logs")
    val hasMoreLogs: Boolean? = null
) : Resource()
