/*
 * Minimal organisation record with a nullable id and name on the shared TimestampedEntity base.
 */
package co.sylenex.attendance.model

import co.sylenex.attendance.localsync.TimestampedEntity

data class Organization(
    val id: Long? = null,

    val name: String? = null
): TimestampedEntity() {

    override fun toString(): String {
        return "Organization(id=$id, name=$name)"
    }
}
