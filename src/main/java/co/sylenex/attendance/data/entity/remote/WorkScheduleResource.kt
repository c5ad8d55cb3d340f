/*
 * Maps a JSON:API resource of type attendance_schedule onto Kotlin fields by their Moshi names.
 * Plain attributes are read directly, while the three relationships hold only identifiers. The two
 * methods resolve those identifiers against the document this resource was parsed from.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json

/**
 * The type string must match the type member of incoming JSON:API resources for the library to
 * build this class from them.
 */
@moe.banana.jsonapi2.JsonApi(type = "attendance_schedule")
data class WorkScheduleResource(
    @field:Json(name = "id")
    val id: Long? = 0,

    @field:Json(name = "name")
    val name: String? = null,

    @field:Json(name = "schedule_type")
    val scheduleType: String? = null,

    @field:Json(name = "schedule_view_type")
    val scheduleViewType: String? = null,

    @field:Json(name = "shift")
    val shift: Boolean? = false,

    @field:Json(name = "late_tolerance")
    val lateTolerance: Boolean? = false,

    @field:Json(name = "late_tolerance_minutes")
    val lateToleranceMinutes: Int? = 0,

    @field:Json(name = "initial_position")
    val initialPosition: Int? = 0,

    @field:Json(name = "has_effective_end_date")
    val hasEffectiveEndDate: Boolean? = false,

    @field:Json(name = "effective_date")
    val effectiveDate: String? = null,

    @field:Json(name = "effective_end_date")
    val effectiveEndDate: String? = null,

    @field:Json(name = "editable")
    val editable: Boolean? = false,

    @field:Json(name = "organisation_id")
    val organisationId: Long? = 0,

    @field:Json(name = "workingdays_count")
    val workingDaysCount: Int? = 0,

    @field:Json(name = "organisation")
    val organizationRelationship: moe.banana.jsonapi2.HasOne<OrganizationResource>? = null,

    @field:Json(name = "attendance_schedule_office_hours")
    val attendanceScheduleOfficeHourRelationship: moe.banana.jsonapi2.HasMany<AttendanceScheduleOfficeHourResource>? = null,

    @field:Json(name = "organisation_users")
    val organizationUsersRelationship: moe.banana.jsonapi2.HasMany<OrganizationUserResource>? = null
) : moe.banana.jsonapi2.Resource() {

    // Yields null when the payload carried no office-hours relationship; otherwise the
    // relationship is resolved against resources in the same document.
    fun getAttendanceScheduleOfficeHours() = attendanceScheduleOfficeHourRelationship?.get(document)

    // Searches only the document this resource came from, so only resources included in that same
    // payload can be found.
    fun findOrganisationUser(resourceIdentifier: moe.banana.jsonapi2.ResourceIdentifier): OrganizationUserResource {
        return document.find<OrganizationUserResource>(resourceIdentifier)
    }

}
