/*
 * Models an attendance_schedule_office_hour JSON:API resource. It holds scheduling attributes, a
 * plain list of user ids, one office-hour relationship and a to-many organisation_users
 * relationship. The office hour is resolved through a getter. The user list is exposed as a public
 * HasMany, and the caller passes its identifiers one at a time to findOrganisationUser, which
 * looks each one up in the owning document.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import moe.banana.jsonapi2.ResourceIdentifier

/**
 * When the constructor is called without a name, name defaults to an empty string rather than
 * null, unlike the other attributes.
 */
@JsonApi(type = "attendance_schedule_office_hour")
class AttendanceScheduleOfficeHourResource (
        @field:Json(name = "id") val id: Long? = null,
        @field:Json(name = "name") val name: String? = "",
        @field:Json(name = "position") val position: Int? = null,
        @field:Json(name = "repeat_start_date") val repeatStartDate: String? = null,
        @field:Json(name = "work_start") val workStart: String? = null,
        @field:Json(name = "work_end") val workEnd: String? = null,
        @field:Json(name = "attendance_schedule_id") val attendanceScheduleId: Long? = null,
        @field:Json(name = "attendance_office_hour_id") val attendanceOfficeHourId: Long? = null,
        @field:Json(name = "organisation_user_ids") val organisationUserIds: List<Long>? = null,

        @field:Json(name = "attendance_office_hour")
        private val attendanceOfficeHour: HasOne<WorkHoursResource>? = null,

        // Accepted by the constructor but not stored.
        attendanceSchedule: HasOne<WorkScheduleResource>? = null,

        @field:Json(name = "organisation_users")
        val organisationUsers: HasMany<OrganizationUserResource>? = null

) : Resource() {
    /**
     * The lookup result is cast without a null check. If the identifier resolves to nothing, or to
     * a resource of another type, the non-null cast throws instead of returning null.
     */
    fun findOrganisationUser(resourceIdentifier: ResourceIdentifier): OrganizationUserResource
            = document.find(resourceIdentifier) as OrganizationUserResource

    fun getAttendanceOfficeHour(): WorkHoursResource? = attendanceOfficeHour?.get(document)
}
