/*
 * Organization flow kinds keyed by integer code; fromCode returns null for any code outside 0 to
 * 4.
 */
package co.sylenex.attendance.common

enum class OrganizationFlowType(val code: Int) {
    AUTH(0),
    CREATE(1),
    CONFIRMATION(2),
    VALIDATE(3),
    UPDATE(4);

    companion object {
        fun fromCode(code: Int): OrganizationFlowType? {
            return values().firstOrNull { it.code == code }
        }
    }
}
