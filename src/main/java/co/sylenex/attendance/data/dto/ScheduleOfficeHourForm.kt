/*
 * Holds an id, name, position and office-hour patterns as a Parcelable; JSON carries only the
 * patterns, as "office_hours", the rest being transient.
 */
package co.sylenex.attendance.data.dto

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ScheduleOfficeHourForm(
    @Transient var id: Int = 0,
    @Transient var name: String? = null,
    @Transient var position: Int = 0,
    @Json(name = "office_hours") var officeHours: List<WorkHourPatternForm> = listOf()
) : Parcelable
