/*
 * Attendance request and clock-in states, with a lookup from a constant's exact name.
 */
package co.sylenex.attendance.util.ui

enum class AttendanceStatus {
    ATTENDANCE_REQUEST_PENDING_ADMIN,
    ATTENDANCE_REQUEST_PENDING_STAFF,
    ATTENDANCE_REQUEST_REVIEWED,
    STAFF_ATTENDANCE_HAS_CLOCKED_IN,
    STAFF_ATTENDANCE_HAS_NOT_CLOCKED_IN;

    companion object {
        fun fromName(name: String): AttendanceStatus? {
            // The match is case-sensitive. Any other string, such as a lowercase name, returns
            // null instead of throwing as valueOf would.
            for (status in AttendanceStatus.values()) {
                if (status.name == name) {
                    return status
                }
            }
            return null
        }
    }
}
