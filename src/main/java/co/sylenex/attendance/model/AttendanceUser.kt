/*
 * Holds a user's id (defaulting to 0), phone number and organization count, with a toString that
 * prints only these three.
 */
package co.sylenex.attendance.model

import co.sylenex.attendance.localsync.TimestampedEntity

data class AttendanceUser(
    val id: Long? = 0,
    val phoneNumber: String? = null,
    val totalOrganizations: Int? = null
) : TimestampedEntity() {
    override fun toString(): String {
        return "AttendanceUser(id=$id, phoneNumber=$phoneNumber, totalOrganizations=$totalOrganizations)"
    }
}
