/*
 * Describes one schedule's office-hour slot so Android can pass it between components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in exactly that order. Adding or
 * reordering a field therefore means changing both sides together.
 */
package co.sylenex.attendance.data.dto

import android.os.Parcel
import android.os.Parcelable
import co.sylenex.attendance.model.WorkHour

data class ScheduleOfficeHour(
    val id: Long? = null,
    val name: String? = null,
    val scheduleId: Long? = null,
    val workHourId: Long? = null,
    val position: Int? = 0,
    val repeatStartDate: String? = null,
    val workStart: String? = null,
    val workEnd: String? = null,
    var holiday: Boolean = false,
    var organizationUserIds: List<Long> = emptyList(),
    val workHour: WorkHour? = null,
    var colorId: Int? = 0,
) : Parcelable {
    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        MutableList(parcel.readInt()) { parcel.readLong() },
        if (parcel.readInt() != 0) WorkHour.CREATOR.createFromParcel(parcel) as WorkHour else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Each nullable number and the nested workHour is written as an int flag, followed by the
     * value only when the flag is 1. Strings go straight through writeString, which records null
     * itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        if (scheduleId != null) {
            parcel.writeInt(1)
            parcel.writeLong(scheduleId)
        } else {
            parcel.writeInt(0)
        }
        if (workHourId != null) {
            parcel.writeInt(1)
            parcel.writeLong(workHourId)
        } else {
            parcel.writeInt(0)
        }
        if (position != null) {
            parcel.writeInt(1)
            parcel.writeInt(position)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(repeatStartDate)
        parcel.writeString(workStart)
        parcel.writeString(workEnd)
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (holiday) 1 else 0)
        val ids = organizationUserIds
        // The size goes first so the reader can build a list of that length and read exactly that
        // many longs. For example, ids [4, 9] are written as 2, 4, 9.
        parcel.writeInt(ids.size)
        for (userId in ids) {
            parcel.writeLong(userId)
        }
        if (workHour != null) {
            parcel.writeInt(1)
            // The nested object writes its fields inline, so its reader must consume exactly these
            // values before colorId can be read.
            workHour.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // colorId is a var, so it is copied to a local to allow the null check and smart cast to
        // Int.
        val color = colorId
        if (color != null) {
            parcel.writeInt(1)
            parcel.writeInt(color)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Zero reports no special contents, such as file descriptors, in what is written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ScheduleOfficeHour> {
        override fun createFromParcel(parcel: Parcel): ScheduleOfficeHour {
            return ScheduleOfficeHour(parcel)
        }

        /**
         * Returns an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<ScheduleOfficeHour?> {
            return arrayOfNulls(size)
        }
    }
}
