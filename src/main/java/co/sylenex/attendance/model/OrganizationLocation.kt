/*
 * Describes one organisation location: coordinates stored as strings, a radius with a flag for
 * whether it is used, assigned users and a clock-in count. It is Parcelable, so it can travel in
 * an Android Bundle or Intent.
 */
package co.sylenex.attendance.model

import android.os.Parcelable
import co.sylenex.attendance.localsync.TimestampedEntity
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrganizationLocation(
    val id: Long? = null,

    val name: String? = null,

    val address: String? = null,

    val latitude: String? = null,

    val longitude: String? = null,

    val radius: Int? = null,

    val organizationId: Long? = null,

    val assignedUsers: String? = null,

    val totalClockInUsers: Int? = null,

    val useRadius: Boolean? = null
): TimestampedEntity(), Parcelable {

    override fun toString(): String {
        return "OrganizationLocation(id=$id, name=$name, address=$address, latitude=$latitude, longitude=$longitude, radius=$radius, organizationId=$organizationId, assignedUsers=$assignedUsers, totalClockInUsers=$totalClockInUsers, useRadius=$useRadius)"
    }
}
