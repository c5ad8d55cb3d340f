/*
 * Tags the presenter's two requests: loading a request's detail and reviewing one.
 */
package co.sylenex.attendance.presentation.attendancerequestdetail

enum class AttendanceRequestDetailAction {
    GET_ATTENDANCE_REQUEST_DETAIL,
    APPROVE_REQUEST_ATTENDANCE
}
