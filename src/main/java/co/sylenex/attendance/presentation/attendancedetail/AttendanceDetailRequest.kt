/*
 * Tags for the detail screen's two requests, passed to its loading and error callbacks.
 */
package co.sylenex.attendance.presentation.attendancedetail

enum class AttendanceDetailRequest {
    GET_CLOCK_DETAIL,
    GET_ADDRESS_DETAIL
}
