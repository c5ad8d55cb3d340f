/*
 * Holds the required next-page cursor string from a paginated response's meta.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageMeta(
    @Json(name = "next_cursor") val nextCursor: String
)
