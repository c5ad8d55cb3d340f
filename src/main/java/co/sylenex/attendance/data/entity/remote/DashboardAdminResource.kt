/*
 * Holds the dashboard_admin JSON:API resource, which has two nullable counts, present_count and
 * absence_count, and no relationships.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "dashboard_admin")
data class DashboardAdminResource (
        @field:Json(name = "present_count") val presentCount: Int? = null,
        @field:Json(name = "absence_count") val absenceCount: Int? = null
) : Resource()
