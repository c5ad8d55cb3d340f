/*
 * Ties each notification kind to a numeric code and label; fromCode returns null for unknown
 * codes.
 */
package co.sylenex.attendance.common

enum class NotificationType(val code: Int, val label: String) {
    LOCATION(71181, "Location"),
    SCHEDULE(71282, "Schedule"),
    INVITATION_STATUS(71383, "Status"),
    ;

    companion object {
        fun fromCode(code: Int): NotificationType? = values().find { it.code == code }
    }
}
