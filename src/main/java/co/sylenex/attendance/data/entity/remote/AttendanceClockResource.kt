/*
 * Maps a JSON:API resource of type attendance_clock onto a Kotlin object through Moshi and the
 * jsonapi2 adapter. Each @field:Json annotation binds a backing field to an attribute or
 * relationship key. Every constructor parameter defaults to null, so the object can still be built
 * when keys are missing. The organisation_user relationship is kept as a HasOne reference. It is
 * resolved into a full OrganizationUserResource only when the getter is called, by looking it up
 * in the document this resource belongs to.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Coordinates, clock and schedule times, dates and the selfie value are all kept as raw strings.
 * Nothing here parses or checks them, so any conversion is left to the caller.
 */
@JsonApi(type = "attendance_clock")
class AttendanceClockResource (
        @field:Json(name = "id") val id: Long? = null,
        @field:Json(name = "organisation_user_id") val organisationUserId: Long? = null,
        @field:Json(name = "event_type") val eventType: String? = null,
        @field:Json(name = "latitude") val latitude: String? = null,
        @field:Json(name = "longitude") val longitude: String? = null,
        @field:Json(name = "clock_time") val clockTime: String? = null,
        @field:Json(name = "clock_date") val clockDate: String? = null,
        @field:Json(name = "location_id") val locationId: Long? = null,
        @field:Json(name = "address") val address: String? = null,
        @field:Json(name = "notes") val notes: String? = null,
        @field:Json(name = "schedule_date") val scheduleDate: String? = null,
        @field:Json(name = "selfie_photo") val selfiePhoto: String? = null,
        @field:Json(name = "attendance_office_hour_id") val attendanceOfficeHourId: Long? = null,
        @field:Json(name = "attendance_office_hour_name") val attendanceOfficeHourName: String? = null,
        @field:Json(name = "attendance_office_hour_work_start") val attendanceOfficeHourWorkStart: String? = null,
        @field:Json(name = "attendance_office_hour_work_end") val attendanceOfficeHourWorkEnd: String? = null,
        @field:Json(name = "attendance_request_id") val attendanceRequestId: Long? = null,
        @field:Json(name = "organisation_user") private val organisationUser: HasOne<OrganizationUserResource>? = null,
        // Accepted by the constructor but not stored.
        attendanceScheduleOfficeHour: HasOne<AttendanceScheduleOfficeHourResource>? = null,
        location: HasOne<OrganizationLocationResource>? = null
) : Resource() {
    // Returns null when the payload had no organisation_user relationship. Otherwise the reference
    // is resolved through the Document this resource is attached to, so the result depends on what
    // that document holds.
    fun getOrganisationUser(): OrganizationUserResource? = organisationUser?.get(document)
}
