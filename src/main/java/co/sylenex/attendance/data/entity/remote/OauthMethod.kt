/*
 * Carries an OAuth method name read from a JSON:API "OauthMethod" resource, under the key
 * "metode".
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "OauthMethod")
class OauthMethod(
    @field:Json(name = "metode")
    val method: String? = ""
) : Resource()
