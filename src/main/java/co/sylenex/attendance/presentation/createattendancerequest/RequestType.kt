/*
 * Tags the presenter's two calls: office-hour load and request post.
 */
package co.sylenex.attendance.presentation.createattendancerequest

enum class RequestType {
    GET_WORK_HOUR,
    POST_REQUEST_ATTENDANCE
}
