package co.sylenex.attendance.data.entity.remote

import co.sylenex.attendance.data.dto.WorkShift
import com.squareup.moshi.Json
import j.a.a.f_2
import j.a.a.g_2
import j.a.a.p

/**
 * The three flags have non-null types and default to false. activeSchedules defaults to an empty
 * list but stays nullable, so callers still need a null check there.
 */
@g_2(type = "dashboard_staff")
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
        private val userRelationship: f_2<UserResource>? = null,

        @field:Json(name = "organisation")
        private val organizationRelationship: f_2<OrganizationResource>? = null

) : p() {
    /**
     * Both getters return null without reading document when their field is null.
     */
    fun getUser(): UserResource? = userRelationship?.g(document)
    fun getOrganisation(): OrganizationResource? = organizationRelationship?.g(document)
}
