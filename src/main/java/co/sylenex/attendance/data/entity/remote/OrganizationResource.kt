/*
 * Minimal JSON:API "organisation" resource that OrganizationUserResource reaches through its
 * organisation relationship.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "organisation")
data class OrganizationResource(
    @field:Json(name = "id")
    val id: Long? = null,

    @field:Json(name = "name")
    val name: String? = null
) : Resource()
