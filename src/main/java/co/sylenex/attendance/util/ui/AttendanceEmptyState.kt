/*
 * Named constants for five attendance request and clock-in states plus an empty search result.
 */
package co.sylenex.attendance.util.ui

enum class AttendanceEmptyState {
    ATTENDANCE_REQUEST_PENDING_ADMIN,
    ATTENDANCE_REQUEST_PENDING_STAFF,
    ATTENDANCE_REQUEST_REVIEWED,
    STAFF_ATTENDANCE_HAS_CLOCKED_IN,
    STAFF_ATTENDANCE_HAS_NOT_CLOCKED_IN,
    EMPTY_SEARCH_RESULT
}
