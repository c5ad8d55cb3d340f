/*
 * Single action key that tags the request-list load for the list's view and presenter.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

enum class AttendanceRequestListAction {
    GET_ATTENDANCE_REQUEST_LIST
}
