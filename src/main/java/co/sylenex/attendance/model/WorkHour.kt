/*
 * Holds one work-hour definition as immutable values: work and recess times, holiday, recess and
 * overnight flags, and editable and deletable flags. It moves between Android components through
 * Parcel. writeToParcel and WorkHourCreator share one field order: nullable Longs use a presence
 * flag, Strings rely on Parcel's own null handling, and Booleans are plain 1 or 0 ints. equals and
 * hashCode cover the twelve constructor properties only.
 */
package co.sylenex.attendance.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import co.sylenex.attendance.localsync.TimestampedEntity

/**
 * Suppresses the lint check for CREATOR, which the companion object below supplies as a JVM static
 * field.
 */
@SuppressLint("ParcelCreator")
class WorkHour(
    val id: Long? = 0,
    val name: String? = null,
    val holiday: Boolean = false,
    val recess: Boolean = false,
    val organizationId: Long? = 0,
    val workStart: String? = null,
    val workEnd: String? = null,
    val recessStart: String? = null,
    val recessEnd: String? = null,
    val deletable: Boolean = false,
    val editable: Boolean = false,
    val overnight: Boolean = false
) : TimestampedEntity(), Parcelable {

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Value equality over all twelve constructor properties; id and organizationId are nullable,
     * so null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkHour) return false
        return (id == other.id &&
                name == other.name &&
                holiday == other.holiday &&
                recess == other.recess &&
                organizationId == other.organizationId &&
                workStart == other.workStart &&
                workEnd == other.workEnd &&
                recessStart == other.recessStart &&
                recessEnd == other.recessEnd &&
                deletable == other.deletable &&
                editable == other.editable &&
                overnight == other.overnight)
    }

    override fun hashCode(): Int {
        // Boolean flags contribute 1 or 0
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (if (holiday) 1 else 0)
        result = 31 * result + (if (recess) 1 else 0)
        result = 31 * result + (organizationId?.hashCode() ?: 0)
        result = 31 * result + (workStart?.hashCode() ?: 0)
        result = 31 * result + (workEnd?.hashCode() ?: 0)
        result = 31 * result + (recessStart?.hashCode() ?: 0)
        result = 31 * result + (recessEnd?.hashCode() ?: 0)
        result = 31 * result + (if (deletable) 1 else 0)
        result = 31 * result + (if (editable) 1 else 0)
        result = 31 * result + (if (overnight) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WorkHour(" +
                "id=$id, " +
                "name=$name, " +
                "holiday=$holiday, " +
                "recess=$recess, " +
                "organizationId=$organizationId, " +
                "workStart=$workStart, " +
                "workEnd=$workEnd, " +
                "recessStart=$recessStart, " +
                "recessEnd=$recessEnd, " +
                "deletable=$deletable, " +
                "editable=$editable, " +
                "overnight=$overnight" +
                ")"
    }

    /**
     * The order here must match the named-argument order in WorkHourCreator.createFromParcel,
     * since that is the order in which values are read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        // Non-null Booleans skip the presence flag and take one int each.
        parcel.writeInt(if (holiday) 1 else 0)
        parcel.writeInt(if (recess) 1 else 0)
        if (organizationId != null) {
            parcel.writeInt(1)
            parcel.writeLong(organizationId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(workStart)
        parcel.writeString(workEnd)
        parcel.writeString(recessStart)
        parcel.writeString(recessEnd)
        parcel.writeInt(if (deletable) 1 else 0)
        parcel.writeInt(if (editable) 1 else 0)
        parcel.writeInt(if (overnight) 1 else 0)
    }


    /**
     * Publishes CREATOR as a static field for Parcelable unmarshalling.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkHour> = WorkHourCreator()
    }

    class WorkHourCreator : Parcelable.Creator<WorkHour> {
        /**
         * Arguments are evaluated in the order written, which is the read order; reordering them
         * misaligns every later field.
         */
        override fun createFromParcel(`in`: Parcel): WorkHour {
            return WorkHour(
                id = if (`in`.readInt() != 0) {
                    `in`.readLong()
                } else {
                    null
                },
                name = `in`.readString(),
                holiday = `in`.readInt() != 0,
                recess = `in`.readInt() != 0,
                organizationId = if (`in`.readInt() != 0) {
                    `in`.readLong()
                } else {
                    null
                },
                workStart = `in`.readString(),
                workEnd = `in`.readString(),
                recessStart = `in`.readString(),
                recessEnd = `in`.readString(),
                deletable = `in`.readInt() != 0,
                editable = `in`.readInt() != 0,
                overnight = `in`.readInt() != 0
            )
        }

        /**
         * Returns an array of the given size filled with nulls, for typed-array unmarshalling.
         */
        override fun newArray(size: Int): Array<WorkHour?> {
            return arrayOfNulls(size)
        }
    }

}
