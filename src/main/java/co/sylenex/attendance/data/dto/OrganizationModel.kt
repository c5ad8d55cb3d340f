/*
 * Organization membership entry; id and userId default to 0, and both role flags default to false.
 */
package co.sylenex.attendance.data.dto

data class OrganizationModel(
    val id: Long? = 0,
    val userId: Long? = 0,
    val name: String? = null,
    val status: String? = null,
    val isAdmin: Boolean = false,
    val isOwner: Boolean = false
)
