/*
 * Holds one shift entry in JSON form: an office-hour id, work start and end, a shift name and a
 * schedule date, each nullable and defaulting to null.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkShift(
    @field:Json(name = "attendance_schedule_office_hour_id")
    val attendanceScheduleOfficeHourId: Long? = null,

    @field:Json(name = "attendance_office_hour_work_start")
    val workStart: String? = null,

    @field:Json(name = "attendance_office_hour_work_end")
    val workEnd: String? = null,

    @field:Json(name = "attendance_office_hour_name")
    val shiftName: String? = null,

    @field:Json(name = "schedule_date")
    val scheduleDate: String? = null
)
