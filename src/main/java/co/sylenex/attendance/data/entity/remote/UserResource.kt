/*
 * Minimal user resource with phone number and organisation count; its id declares 0 as default
 * rather than null.
 */
package co.sylenex.attendance.data.entity.remote

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "user")
data class UserResource(
        @field:com.squareup.moshi.Json(name = "id")
        val id: Long? = 0,
        @field:com.squareup.moshi.Json(name = "phone_number")
        val phoneNumber: String? = null,
        @field:com.squareup.moshi.Json(name = "total_organisations")
        val totalOrganizations: Int? = null
) : Resource()
