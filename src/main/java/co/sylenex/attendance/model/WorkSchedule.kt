/*
 * Holds one work schedule's settings as an immutable record that can be passed between Android
 * components through a Parcel. writeToParcel flattens the constructor fields in a fixed order.
 * CREATOR.createFromParcel reads them back in that same order to rebuild the object, so both sides
 * must change together. The mutable details list is not part of this round trip.
 */
package co.sylenex.attendance.model

import android.os.Parcel
import android.os.Parcelable
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.localsync.TimestampedEntity

data class WorkSchedule(
    val id: Long? = 0,
    val name: String? = null,
    val scheduleType: String? = null,
    val scheduleViewType: String? = null,
    val shift: Boolean? = null,
    val lateTolerance: Boolean? = null,
    val lateToleranceMinutes: Int? = 0,
    val initialPosition: Int? = 0,
    val hasEffectiveEndDate: Boolean? = null,
    val effectiveDate: String? = null,
    val effectiveEndDate: String? = null,
    val editable: Boolean? = null,
    val organisationId: Long? = null,
    val workingDaysCount: Int? = null
) : TimestampedEntity(), Parcelable {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     * It is also never written to the parcel, so an instance rebuilt by createFromParcel has
     * details null.
     */
    var details: List<ScheduleOfficeHour>? = null

    /**
     * Each nullable non-String field is written as a presence int, 1 or 0, followed by the value
     * only when present. For example, shift = false writes 1 then 0, while shift = null writes a
     * single 0. Strings go through writeString, which records null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(scheduleType)
        parcel.writeString(scheduleViewType)
        if (shift != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (shift) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (lateTolerance != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (lateTolerance) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (lateToleranceMinutes != null) {
            parcel.writeInt(1)
            parcel.writeInt(lateToleranceMinutes)
        } else {
            parcel.writeInt(0)
        }
        if (initialPosition != null) {
            parcel.writeInt(1)
            parcel.writeInt(initialPosition)
        } else {
            parcel.writeInt(0)
        }
        if (hasEffectiveEndDate != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasEffectiveEndDate) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(effectiveDate)
        parcel.writeString(effectiveEndDate)
        if (editable != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (editable) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (organisationId != null) {
            parcel.writeInt(1)
            parcel.writeLong(organisationId)
        } else {
            parcel.writeInt(0)
        }
        if (workingDaysCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(workingDaysCount)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkSchedule> {
        override fun createFromParcel(parcel: Parcel): WorkSchedule {
            // Arguments are read positionally, in the exact order writeToParcel wrote them. A flag
            // of 0 yields null without reading a value, and a stored boolean is true for any
            // nonzero int.
            return WorkSchedule(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * The platform uses this when unparcelling arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<WorkSchedule?> {
            return arrayOfNulls(size)
        }
    }

}
