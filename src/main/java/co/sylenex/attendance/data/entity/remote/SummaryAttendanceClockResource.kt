package co.sylenex.attendance.data.entity.remote

import j.a.a.f
import j.a.a.g
import j.a.a.p

/**
 * Schedule date and clock times are kept as raw strings; nothing here parses them.
 */
@g(type = "summary_attendance_clock")
data class SummaryAttendanceClockResource(
        @field:com.squareup.moshi.Json(name = "id")
        val id: Long? = null,
        @field:com.squareup.moshi.Json(name = "schedule_date")
        val scheduleDate: String? = null,
        @field:com.squareup.moshi.Json(name = "office_hour_name")
        val officeHourName: String? = null,
        @field:com.squareup.moshi.Json(name = "clock_in")
        val clockIn: String? = null,
        @field:com.squareup.moshi.Json(name = "clock_out")
        private val clockOut: String? = null,
        @field:com.squareup.moshi.Json(name = "work_start")
        val workStart: String? = null,
        @field:com.squareup.moshi.Json(name = "work_end")
        val workEnd: String? = null,
        @field:com.squareup.moshi.Json(name = "organisation_user")
        private val organizationUserRelationship: f<OrganizationUserResource>? = null
) : p() {
    /**
     * Resolves the organisation user against document on each call, with no caching; returns null
     * when the relationship field is null.
     */
    fun getOrganisationUser(): OrganizationUserResource? {
        return organizationUserRelationship?.g(document)
    }
}
