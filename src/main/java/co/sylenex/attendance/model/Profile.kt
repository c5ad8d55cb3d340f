/*
 * Holds one user's profile record as immutable values and moves it between Android components
 * through Parcel. writeToParcel and the nested ProfileCreator must walk the fields in the same
 * order with the same encoding, because a parcel carries only values, not field names. equals,
 * hashCode and toString cover every constructor property and nothing inherited from
 * TimestampedEntity.
 */
package co.sylenex.attendance.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import co.sylenex.attendance.localsync.TimestampedEntity

@SuppressLint("ParcelCreator")
class Profile(
    val id: Long = 0,
    val userId: Long? = null,
    val organisationId: Long? = null,
    val name: String? = null,
    val address: String? = null,
    val phoneNumber: String? = null,
    val isOwner: Boolean? = null,
    val status: String? = null,
    val isAdmin: Boolean? = null,
    val jobLevel: String? = null,
    val avatar: String? = null,
    val email: String? = null,
    val department: String? = null,
    val joinDate: String? = null,
    val locationIds: String? = null,
    val locations: String? = null,
    val scheduleIds: String? = null,
    val schedules: String? = null,
    val totalPendingRequest: Int = 0
) : TimestampedEntity(), Parcelable {

    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field-by-field value equality over all nineteen constructor properties; nullable ones
     * compare with ==, so null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Profile) return false
        return (id == other.id &&
                userId == other.userId &&
                organisationId == other.organisationId &&
                name == other.name &&
                address == other.address &&
                phoneNumber == other.phoneNumber &&
                isOwner == other.isOwner &&
                status == other.status &&
                isAdmin == other.isAdmin &&
                jobLevel == other.jobLevel &&
                avatar == other.avatar &&
                email == other.email &&
                department == other.department &&
                joinDate == other.joinDate &&
                locationIds == other.locationIds &&
                locations == other.locations &&
                scheduleIds == other.scheduleIds &&
                schedules == other.schedules &&
                totalPendingRequest == other.totalPendingRequest)
    }

    /**
     * Combines the same properties that equals compares, so equal profiles always hash alike. Each
     * step multiplies by 31 and adds the next hash, a null adds 0, and Int overflow simply wraps.
     * Nullable Booleans use Boolean.hashCode, so true and false each add a different non-zero
     * value while null adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (organisationId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (isOwner?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (isAdmin?.hashCode() ?: 0)
        result = 31 * result + (jobLevel?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (department?.hashCode() ?: 0)
        result = 31 * result + (joinDate?.hashCode() ?: 0)
        result = 31 * result + (locationIds?.hashCode() ?: 0)
        result = 31 * result + (locations?.hashCode() ?: 0)
        result = 31 * result + (scheduleIds?.hashCode() ?: 0)
        result = 31 * result + (schedules?.hashCode() ?: 0)
        // totalPendingRequest is non-null, so its value is added directly: a count of 3 adds 3.
        result = 31 * result + totalPendingRequest
        return result
    }

    /**
     * Prints every property, so the result includes contact fields such as phoneNumber and email.
     */
    override fun toString(): String {
        return "Profile(" +
                "id=$id, " +
                "userId=$userId, " +
                "organisationId=$organisationId, " +
                "name=$name, " +
                "address=$address, " +
                "phoneNumber=$phoneNumber, " +
                "isOwner=$isOwner, " +
                "status=$status, " +
                "isAdmin=$isAdmin, " +
                "jobLevel=$jobLevel, " +
                "avatar=$avatar, " +
                "email=$email, " +
                "department=$department, " +
                "joinDate=$joinDate, " +
                "locationIds=$locationIds, " +
                "locations=$locations, " +
                "scheduleIds=$scheduleIds, " +
                "schedules=$schedules, " +
                "totalPendingRequest=$totalPendingRequest" +
                ")"
    }

    /**
     * Writes fields in constructor order, and ProfileCreator.createFromParcel reads them back in
     * exactly this sequence. Adding, removing or reordering a write needs the same change there,
     * or every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        parcel.writeLong(id)
        // Example: a userId of 42 writes int 1 and then long 42, while null writes only int 0, so
        // the next value starts right after that flag.
        if (userId != null) {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        } else {
            parcel.writeInt(0)
        }

        if (organisationId != null) {
            parcel.writeInt(1)
            parcel.writeLong(organisationId)
        } else {
            parcel.writeInt(0)
        }

        // Strings need no flag, because Parcel.writeString accepts null and readString returns it.
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(phoneNumber)
        // A nullable Boolean takes two ints when present (1, then 1 or 0) and one int 0 when
        // absent, which keeps null distinct from false.
        if (isOwner != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isOwner) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(status)

        if (isAdmin != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isAdmin) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(jobLevel)
        parcel.writeString(avatar)
        parcel.writeString(email)
        parcel.writeString(department)
        parcel.writeString(joinDate)
        parcel.writeString(locationIds)
        parcel.writeString(locations)
        parcel.writeString(scheduleIds)
        parcel.writeString(schedules)
        // Written as a plain int and read last by the creator.
        parcel.writeInt(totalPendingRequest)
    }

    /**
     * Exposes CREATOR as a static field, which is how a Parcelable class is found when a parcel is
     * unmarshalled.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = ProfileCreator()
    }


    /**
     * Rebuilds a Profile from a parcel produced by writeToParcel.
     */
    class ProfileCreator: Parcelable.Creator<Profile> {
        override fun createFromParcel(`in`: Parcel): Profile {
            // Kotlin evaluates named arguments in the order they are written here, not in
            // parameter order. This list is therefore the read order and must match the writes.
            return Profile(
                id = `in`.readLong(),
                userId = if (`in`.readInt() != 0) {
                    `in`.readLong()
                } else {
                    null
                },
                organisationId = if (`in`.readInt() != 0) {
                    `in`.readLong()
                } else {
                    null
                },
                name = `in`.readString(),
                address = `in`.readString(),
                phoneNumber = `in`.readString(),
                isOwner = if (`in`.readInt() != 0) {
                    // The second int is the Boolean itself, and any non-zero value becomes true.
                    `in`.readInt() != 0
                } else {
                    null
                },
                status = `in`.readString(),
                isAdmin = if (`in`.readInt() != 0) {
                    `in`.readInt() != 0
                } else {
                    null
                },
                jobLevel = `in`.readString(),
                avatar = `in`.readString(),
                email = `in`.readString(),
                department = `in`.readString(),
                joinDate = `in`.readString(),
                locationIds = `in`.readString(),
                locations = `in`.readString(),
                scheduleIds = `in`.readString(),
                schedules = `in`.readString(),
                totalPendingRequest = `in`.readInt()
            )
        }

        /**
         * Allocates an array of the requested size filled with nulls, as the Creator contract
         * expects for typed arrays.
         */
        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

}
