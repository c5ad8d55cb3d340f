/*
 * Attendance filter; the adapter builds both sections for ALL_ACTIVITIES and one section
 * otherwise.
 */
package co.sylenex.attendance.presentation.staffattendancelist

enum class StaffAttendanceStatus(val label: String?) {
  ALL_ACTIVITIES(null),
  HAS_NOT_CLOCKED_IN("absent"),
  HAS_CLOCKED_IN("present")
}
