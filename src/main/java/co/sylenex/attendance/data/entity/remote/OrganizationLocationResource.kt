/*
 * Describes an organisation location from a JSON:API "location" resource. It gives the address,
 * coordinates and radius, whether the radius is used, and a has-many link to the organisation
 * users attached to it.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * Latitude and longitude arrive as strings and need parsing before any numeric use.
 * totalClockInUsers reads the key total_organisation_user.
 */
@JsonApi(type = "location")
data class OrganizationLocationResource(
    @field:Json(name = "id")
    val id: Long? = null,

    @field:Json(name = "name")
    val name: String? = null,

    @field:Json(name = "address")
    val address: String? = null,

    @field:Json(name = "latitude")
    val latitude: String? = null,

    @field:Json(name = "longitude")
    val longitude: String? = null,

    @field:Json(name = "radius")
    val radius: Int? = null,

    @field:Json(name = "organisation_id")
    val organizationId: Long? = null,

    @field:Json(name = "total_organisation_user")
    val totalClockInUsers: Int? = null,

    @field:Json(name = "use_radius")
    val useRadius: Boolean? = null,

    @field:Json(name = "organisation_users")
    val organizationUsersRelationship: HasMany<OrganizationUserResource>? = null
) : Resource()
