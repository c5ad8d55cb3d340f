/*
 * Converts work-hour patterns between three forms: Kotlin objects, Moshi JSON, and Android
 * Parcels. Only the five `@Json` properties go to and from JSON. The `@Transient` properties
 * (workHourName, holiday, detail, checked, colorId) are left out of JSON. All ten properties are
 * written to and read from a Parcel, in one fixed order shared by `writeToParcel` and `CREATOR`.
 * The companion's two builders turn one `WorkHour` into a list of forms, one per day or numbered
 * slot.
 */
package co.sylenex.attendance.data.dto

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import co.sylenex.attendance.R
import co.sylenex.attendance.model.WorkHour
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkHourPatternForm(
    @Json(name = "id")
    var id: Long? = null,
    @Json(name = "name")
    var name: String = "",
    @Json(name = "attendance_office_hour_id")
    var attendanceOfficeHourId: Long? = null,
    @Json(name = "attendance_schedule_id")
    var attendanceScheduleId: Long? = null,
    @Transient
    var workHourName: String = "",
    @Json(name = "position")
    var position: Int = 0,
    @Transient
    var holiday: Boolean = false,
    @Transient
    var detail: String = "",
    @Transient
    var checked: Boolean = false,
    @Transient
    var colorId: Int = 0
) : Parcelable {

    companion object PatternFormFactory {
        /**
         * Returns Monday to Friday, then Saturday and Sunday, so 7 forms when both hours are
         * given, 5 or 2 when one is null, and an empty list when both are null.
         */
        fun buildWeekPatterns(context: Context, weekDayHour: WorkHour?, weekendHour: WorkHour?): List<WorkHourPatternForm>{
            val patterns = arrayListOf<WorkHourPatternForm>()

            weekDayHour?.let {
                // A null `WorkHour.id` becomes 0 here, so every built form has a non-null
                // `attendanceOfficeHourId`.
                patterns.add(WorkHourPatternForm(
                    name = context.getString(R.string.label_monday),
                    workHourName = it.name ?: "",
                    position = 1,
                    attendanceOfficeHourId = it.id ?: 0
                ))
                patterns.add(WorkHourPatternForm(
                    name = context.getString(R.string.label_tuesday),
                    workHourName = it.name ?: "",
                    position = 2,
                    attendanceOfficeHourId = it.id ?: 0
                ))
                patterns.add(WorkHourPatternForm(
                    name = context.getString(R.string.label_wednesday),
                    workHourName = it.name ?: "",
                    position = 3,
                    attendanceOfficeHourId = it.id ?: 0
                ))
                patterns.add(WorkHourPatternForm(
                    name = context.getString(R.string.label_thursday),
                    workHourName = it.name ?: "",
                    position = 4,
                    attendanceOfficeHourId = it.id ?: 0
                ))
                patterns.add(WorkHourPatternForm(
                    name = context.getString(R.string.label_friday),
                    workHourName = it.name ?: "",
                    position = 5,
                    attendanceOfficeHourId = it.id ?: 0
                ))
            }

            weekendHour?.let {
                // Only the two weekend forms are built with `holiday = true`.
                patterns.add(WorkHourPatternForm(
                    name = context.getString(R.string.label_saturday),
                    workHourName = it.name ?: "",
                    holiday = true,
                    position = 6,
                    attendanceOfficeHourId = it.id ?: 0
                ))
                // Sunday is appended last but gets position 0, so list order and position values
                // differ for it.
                patterns.add(WorkHourPatternForm(
                    name = context.getString(R.string.label_sunday),
                    workHourName = it.name ?: "",
                    holiday = true,
                    position = 0,
                    attendanceOfficeHourId = it.id ?: 0
                ))
            }

            return patterns
        }

        /**
         * Builds `size` numbered forms that all point at one `WorkHour`. For example, size 3 with
         * offset 2 gives names formatted with 3, 4 and 5, and positions 2, 3 and 4. A null
         * `officeDay` or a size of 0 or less yields an empty list.
         */
        fun buildPatterns(context: Context, size: Int, officeDay: WorkHour?, offset: Int = 0): List<WorkHourPatternForm>{
            val patterns = arrayListOf<WorkHourPatternForm>()
            officeDay?.let { workHour ->
                repeat(size){ index ->
                    patterns.add(WorkHourPatternForm(
                        name = context.getString(R.string.formatter_work_hour_pattern, index + 1 + offset),
                        workHourName = workHour.name ?: "",
                        position = index + offset,
                        attendanceOfficeHourId = workHour.id ?: 0
                    ))
                }
            }

            return patterns
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WorkHourPatternForm> = object : Parcelable.Creator<WorkHourPatternForm> {
            // Reads fields in exactly the order `writeToParcel` writes them. Each nullable Long is
            // preceded by an int flag: 0 means null, and any other value means a Long follows.
            // Changing the order on one side only would shift every later read.
            override fun createFromParcel(parcel: Parcel): WorkHourPatternForm {
                return WorkHourPatternForm(
                    id = if (parcel.readInt() != 0) parcel.readLong() else null,
                    name = parcel.readString()!!,
                    attendanceOfficeHourId = if (parcel.readInt() != 0) parcel.readLong() else null,
                    attendanceScheduleId = if (parcel.readInt() != 0) parcel.readLong() else null,
                    workHourName = parcel.readString()!!,
                    position = parcel.readInt(),
                    holiday = parcel.readInt() != 0,
                    detail = parcel.readString()!!,
                    checked = parcel.readInt() != 0,
                    colorId = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<WorkHourPatternForm?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes flag 1 and the value, or just flag 0 when null. This lets `createFromParcel` tell
        // a null id apart from a real value.
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
        attendanceOfficeHourId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        attendanceScheduleId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(workHourName)
        parcel.writeInt(position)
        parcel.writeInt(if (holiday) 1 else 0)
        parcel.writeString(detail)
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeInt(colorId)
    }

}
