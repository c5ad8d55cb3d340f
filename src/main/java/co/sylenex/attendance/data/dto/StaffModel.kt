/*
 * Carries one staff member's profile and role flags. Value equality is built from the eight
 * constructor properties only. The two mutable properties declared in the body are extra state
 * that never affects equals, hashCode or toString.
 */
package co.sylenex.attendance.data.dto

import co.sylenex.attendance.model.WorkHour

class StaffModel(
    val id: Long? = 0,
    val phoneNumber: String? = null,
    val name: String? = null,
    val avatar: String? = null,
    val isAdmin: Boolean = false,
    val isOwner: Boolean = false,
    val selfieMandatory: Boolean = false,
    val status: String? = null,
) {

    /**
     * This is mutable and left out of equality, so changing it after the object sits in a HashSet
     * or map key does not move its hash bucket.
     */
    var organisationUsers: MutableList<WorkHour>? = null
    var enabled: Boolean? = true

    /**
     * The reference check comes first, then every constructor value must match. The nullable
     * values count two nulls as equal.
     */
    override fun equals(other: Any?): Boolean = this === other || (
            other is StaffModel &&
                    id == other.id &&
                    phoneNumber == other.phoneNumber &&
                    name == other.name &&
                    avatar == other.avatar &&
                    isAdmin == other.isAdmin &&
                    isOwner == other.isOwner &&
                    selfieMandatory == other.selfieMandatory &&
                    status == other.status)

    /**
     * A null field contributes 0 through Kotlin's nullable hashCode extension, and each boolean
     * contributes 1 or 0, which keeps the result consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + (if (isAdmin) 1 else 0)
        result = 31 * result + (if (isOwner) 1 else 0)
        result = 31 * result + (if (selfieMandatory) 1 else 0)
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "StaffModel(id=$id, phoneNumber=$phoneNumber, name=$name, avatar=$avatar, isAdmin=$isAdmin, isOwner=$isOwner, selfieMandatory=$selfieMandatory, status=$status)"
    }
}
