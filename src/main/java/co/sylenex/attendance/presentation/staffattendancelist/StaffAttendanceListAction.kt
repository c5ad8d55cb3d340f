/*
 * Lists the process actions for this screen, where fetching the list is the only one.
 */
package co.sylenex.attendance.presentation.staffattendancelist

enum class StaffAttendanceListAction {
  GET_STAFF_ATTENDANCE_LIST
}
