/*
 * Pairs an optional schedule office hour id with a list of user ids, serialized to JSON but not
 * parcelable.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserScheduleForm(
    @Json(name = "schedule_office_hour_id") val scheduleOfficeHourId: Long? = null,
    @Json(name = "user_ids") val userIds: List<Long> = listOf()
)
