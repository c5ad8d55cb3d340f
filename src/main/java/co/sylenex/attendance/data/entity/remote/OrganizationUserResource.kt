/*
 * Represents a user's membership in an organisation, read from a JSON:API "organisation_user"
 * resource. Flat attributes hold ids, role flags and profile data. The links to the user and the
 * organisation are private has-one relationships, exposed only through getters that look them up
 * in this resource's document.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * The three role and selfie flags are non-null Booleans with a false default, so callers never
 * test them for null, unlike the other attributes.
 */
@JsonApi(type = "organisation_user")
data class OrganizationUserResource(
    @field:Json(name = "id")
    val id: Long? = null,

    @field:Json(name = "user_id")
    val userId: Long? = null,

    @field:Json(name = "organisation_id")
    val organisationId: Long? = null,

    @field:Json(name = "name")
    val name: String? = null,

    @field:Json(name = "is_owner")
    val isOwner: Boolean = false,

    @field:Json(name = "is_admin")
    val isAdmin: Boolean = false,

    @field:Json(name = "status")
    val status: String? = null,

    @field:Json(name = "job_level")
    val jobLevel: String? = null,

    @field:Json(name = "selfie_mandatory")
    val selfieMandatory: Boolean = false,

    @field:Json(name = "avatar")
    val avatar: String? = null,

    @field:Json(name = "user")
    private val userRelationship: HasOne<UserResource>? = null,

    @field:Json(name = "organisation")
    private val organizationRelationship: HasOne<OrganizationResource>? = null
) : Resource() {
    // Relationships are resolved against the document this resource belongs to
    fun getUser(): UserResource? = userRelationship?.get(document)
    /**
     * Returns null when the relationship is absent. A non-null result also depends on the linked
     * organisation being present in the same document.
     */
    fun getOrganisation(): OrganizationResource? = organizationRelationship?.get(document)
}
