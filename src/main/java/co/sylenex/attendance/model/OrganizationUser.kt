/*
 * Represents a user's membership in an organisation, with owner and admin flags, a status and
 * whether a selfie is required; the boolean flags default to false. The raw job level is private
 * and is read through jobLevel, which supplies a fallback.
 */
package co.sylenex.attendance.model

import co.sylenex.attendance.localsync.TimestampedEntity

data class OrganizationUser (
        val id: Long? = null,

        val userId: Long? = null,

        val organizationId: Long? = null,

        val name: String? = null,

        val avatar: String? = null,

        val isOwner: Boolean = false,

        val isAdmin: Boolean = false,

        private val _jobLevel: String? = null,

        val status: String? = null,

        val isSelfieMandatory: Boolean = false
): TimestampedEntity() {
    companion object

    /**
     * Example: null or "" gives "Staff" and "Manager" comes back unchanged; equals still compares
     * the raw value, so null and "" users differ.
     */
    val jobLevel: String? get() = if (_jobLevel.isNullOrEmpty()) "Staff" else this._jobLevel

    override fun toString(): String {
        return "OrganizationUser(id=$id, userId=$userId, organizationId=$organizationId, name=$name, avatar=$avatar, isOwner=$isOwner, isAdmin=$isAdmin, _jobLevel=$_jobLevel, status=$status, selfieMandatory=$isSelfieMandatory)"
    }
}
