/*
 * Represents an attendance_request JSON:API resource that Moshi deserializes with the jsonapi2
 * adapter. Plain attributes such as status, reviewer notes, review and request times, and clock-in
 * and clock-out values are read into nullable string fields. Four relationships are kept as
 * private HasOne references. Each public getter resolves one reference against the document the
 * resource came from, so related users and office hours are looked up only when asked for.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor property,
 * including the private relationship references. The Kotlin name workHourName is bound to the
 * attendance_office_hour_name key.
 */
@JsonApi(type = "attendance_request")
data class AttendanceRequestResource(

        @field:Json(name = "id") val id: Long? = null,
        @field:Json(name = "attendance_office_hour_name") val workHourName: String? = null,
        @field:Json(name = "description") val description: String? = null,
        @field:Json(name = "status") val status: String? = null,
        @field:Json(name = "reviewer_notes") val reviewerNotes: String? = null,
        @field:Json(name = "schedule_date") val scheduleDate: String? = null,
        @field:Json(name = "review_at") val reviewAt: String? = null,
        @field:Json(name = "request_at") val requestAt: String? = null,
        @field:Json(name = "clock_in") val clockIn: String? = null,
        @field:Json(name = "clock_out") val clockOut: String? = null,

        @field:Json(name = "attendance_schedule_office_hours")
        private val attendanceScheduleOfficeHourRelationship: HasOne<AttendanceScheduleOfficeHourResource>? = null,

        @field:Json(name = "attendance_office_hour")
        private val workHourRelationship: HasOne<WorkHoursResource>? = null,

        @field:Json(name = "organisation_user")
        private val organizationUserRelationship: HasOne<OrganizationUserResource>? = null,

        @field:Json(name = "reviewer")
        private val reviewerRelationship: HasOne<OrganizationUserResource>? = null

) : Resource() {
    /**
     * The organisation user and the reviewer both resolve to OrganizationUserResource, but through
     * separate relationship keys, so they can refer to different users.
     */
    fun getOrganisationUser(): OrganizationUserResource? = organizationUserRelationship?.get(document)
    fun getReviewer(): OrganizationUserResource? = reviewerRelationship?.get(document)
    /**
     * Reads the attendance_schedule_office_hours key, which holds a single reference despite its
     * plural name, and returns null when that key is absent.
     */
    fun getAttendanceScheduleOfficeHours(): AttendanceScheduleOfficeHourResource? = attendanceScheduleOfficeHourRelationship?.get(document)
    fun getAttendanceOfficeHour(): WorkHoursResource? = workHourRelationship?.get(document)
}
