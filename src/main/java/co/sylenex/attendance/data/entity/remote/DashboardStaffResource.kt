/*
 * Describes the dashboard_staff JSON:API resource. Profile fields, owner and admin flags, status,
 * job level, the selfie requirement, the avatar and a list of active WorkShift entries are read
 * straight from the attributes. User and organisation relationships are kept as private references
 * and resolved against the owning document by two getters.
 */
package co.sylenex.attendance.data.entity.remote

import co.sylenex.attendance.data.dto.WorkShift
import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * When built without them, the three Boolean flags default to false and activeSchedules defaults
 * to an empty list. activeSchedules is still a nullable type, so an explicit null can reach it.
 */
@JsonApi(type = "dashboard_staff")
data class DashboardStaffResource (
        @field:Json(name = "id") val id: Long? = null,
        @field:Json(name = "user_id") val userId: Long? = null,
        @field:Json(name = "organisation_id") val organisationId: Long? = null,
        @field:Json(name = "name") val name: String? = null,
        @field:Json(name = "is_owner") val isOwner: Boolean = false,
        @field:Json(name = "is_admin") val isAdmin: Boolean = false,

        @field:Json(name = "status")
        val status: String? = null,

        @field:Json(name = "job_level")
        val jobLevel: String? = null,

        @field:Json(name = "selfie_mandatory")
        val selfieMandatory: Boolean = false,

        @field:Json(name = "avatar")
        val avatar: String? = null,

        @field:Json(name = "active_schedules")
        val activeSchedules: List<WorkShift>? = emptyList(),

        @field:Json(name = "user")
        private val userRelationship: HasOne<UserResource>? = null,

        @field:Json(name = "organisation")
        private val organizationRelationship: HasOne<OrganizationResource>? = null

) : Resource() {
    /**
     * Each getter returns null when its relationship is absent and otherwise looks the target up
     * in the document.
     */
    fun getUser(): UserResource? = userRelationship?.get(document)
    fun getOrganisation(): OrganizationResource? = organizationRelationship?.get(document)
}
