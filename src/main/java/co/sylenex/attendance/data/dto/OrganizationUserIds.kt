/*
 * Holds organisation user ids, read from and written to the JSON key organisation_user_ids, and
 * empty by default.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationUserIds(
  @field:Json(name = "organisation_user_ids")
  var organizationUserIds: List<Long> = emptyList()
)
