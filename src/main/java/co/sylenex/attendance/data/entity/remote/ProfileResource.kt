/*
 * Models a JSON:API resource of type "profile" that Moshi fills from snake_case attribute names
 * into nullable properties, so any attribute missing from the payload stays null. Relationship
 * fields hold only linkage. The public getters turn that linkage into full resource objects by
 * looking them up in the document this profile was parsed from. So they only give results after
 * deserialisation has attached that document, and they return null when the relationship itself
 * was absent.
 */
package co.sylenex.attendance.data.entity.remote

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.Resource

/**
 * The type string must equal the payload's "type" member for the JSON:API adapter to build this
 * class from it.
 */
@moe.banana.jsonapi2.JsonApi(type = "profile")
data class ProfileResource(
        @field:com.squareup.moshi.Json(name = "id")
        val id: Long? = null,
        @field:com.squareup.moshi.Json(name = "user_id")
        val userId: Long? = null,
        @field:com.squareup.moshi.Json(name = "organisation_id")
        val organisationId: Long? = null,
        @field:com.squareup.moshi.Json(name = "name")
        val name: String? = null,
        @field:com.squareup.moshi.Json(name = "address")
        val address: String? = null,
        @field:com.squareup.moshi.Json(name = "is_owner")
        val isOwner: Boolean? = null,
        @field:com.squareup.moshi.Json(name = "status")
        val status: String? = null,
        @field:com.squareup.moshi.Json(name = "is_admin")
        val isAdmin: Boolean? = null,
        @field:com.squareup.moshi.Json(name = "job_level")
        val jobLevel: String? = null,
        @field:com.squareup.moshi.Json(name = "avatar")
        val avatar: String? = null,
        @field:com.squareup.moshi.Json(name = "email")
        val email: String? = null,
        @field:com.squareup.moshi.Json(name = "departement")
        val department: String? = null,
        @field:com.squareup.moshi.Json(name = "join_date")
        val joinDate: String? = null,
        @field:com.squareup.moshi.Json(name = "total_pending_request")
        val totalPendingRequest: Int? = null,
        @field:com.squareup.moshi.Json(name = "user")
        private val userRelationship: HasOne<UserResource>? = null,
        @field:com.squareup.moshi.Json(name = "organisation")
        private val organizationRelationship: HasOne<OrganizationResource>? = null,
        @field:com.squareup.moshi.Json(name = "locations")
        private val locationsRelationship: HasMany<OrganizationLocationResource>? = null,
        @field:com.squareup.moshi.Json(name = "attendance_schedules")
        private val attendanceSchedulesRelationship: HasMany<WorkScheduleResource>? = null
) : Resource() {
    // Finds the single linked user in the parsed document; the safe call gives null instead of
    // failing when "user" was not sent.
    val user: UserResource?
        get() = userRelationship?.get(document)
    // Resolves each "locations" linkage entry against the same document to give the full location
    // resources.
    val locations: List<OrganizationLocationResource>?
        get() = locationsRelationship?.get(document)
    // Same lookup for "attendance_schedules", yielding work schedule resources, or null when the
    // relationship is absent.
    val attendanceSchedules: List<WorkScheduleResource>?
        get() = attendanceSchedulesRelationship?.get(document)
}
