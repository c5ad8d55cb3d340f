/*
 * Holds a work schedule as an editable form that Moshi converts to and from JSON under snake_case
 * keys and that Android can pass as a Parcelable. The companion factory builds a form from a
 * WorkSchedule model, replacing each null model field with a fixed fallback.
 */
package co.sylenex.attendance.data.dto

import android.os.Parcelable
import co.sylenex.attendance.model.WorkSchedule
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * Constructor defaults match the factory's fallbacks, such as late tolerance on at 15 minutes.
 * workingDaysCount is marked transient, so it is left out of the JSON.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkScheduleForm constructor(
    @Json(name = "id")
    var id: Long? = null,
    @Json(name = "name")
    var name: String = "",
    @Json(name = "schedule_type")
    var scheduleType: String = "",
    @Json(name = "schedule_view_type")
    var scheduleViewType: String = "",
    @Json(name = "shift")
    var shift: Boolean = false,
    @Json(name = "late_tolerance")
    var lateTolerance: Boolean = true,
    @Json(name = "late_tolerance_minutes")
    var lateToleranceMinutes: Int = 15,
    @Json(name = "has_effective_end_date")
    var hasEffectiveEndDate: Boolean = false,
    @Json(name = "effective_date")
    var effectiveDate: String = "",
    @Json(name = "effective_end_date")
    var effectiveEndDate: String = "",
    @Json(name = "initial_position")
    var initialPosition: Int = 0,
    @Json(name = "user_ids")
    var userIds: List<Long> = listOf(),
    @Json(name = "schedule_office_hours")
    var scheduleOfficeHours: List<ScheduleOfficeHourForm> = listOf(),
    @Transient
    var workingDaysCount: Int = 0
) : Parcelable {
    companion object {
        /**
         * userIds and scheduleOfficeHours are not copied from the model, so both stay empty lists.
         */
        fun fromWorkSchedule(workSchedule: WorkSchedule): WorkScheduleForm =
            with(workSchedule) {
                // A model with null id and null lateToleranceMinutes yields id 0 rather than null,
                // and 15 minutes.
                WorkScheduleForm(
                    id = id ?: 0L,
                    name = name.orEmpty(),
                    scheduleType = scheduleType.orEmpty(),
                    scheduleViewType = scheduleViewType.orEmpty(),
                    shift = shift ?: false,
                    lateTolerance = lateTolerance ?: true,
                    lateToleranceMinutes = lateToleranceMinutes ?: 15,
                    hasEffectiveEndDate = hasEffectiveEndDate ?: false,
                    effectiveDate = effectiveDate.orEmpty(),
                    effectiveEndDate = effectiveEndDate.orEmpty(),
                    initialPosition = initialPosition ?: 0,
                    workingDaysCount = workingDaysCount ?: 0
                )
            }
    }
}
