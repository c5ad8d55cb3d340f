/*
 * Holds profile edits for one organization user; only the id and admin flag are required, and
 * every other field defaults to null.
 */
package co.sylenex.attendance.data.dto

data class ProfileForm(
    val organizationUserId: Long,
    val name: String? = null,
    val email: String? = null,
    val address: String? = null,
    val department: String? = null,
    val jobLevel: String? = null,
    val joinDate: String? = null,
    val locationIds: MutableList<Long>? = null,
    val scheduleIds: MutableList<Long>? = null,
    val isAdmin: Boolean
)
