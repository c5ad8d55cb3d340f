/*
 * Declares what the detail view may ask of its presenter: load one request by id, or submit a
 * review status with optional notes.
 */
package co.sylenex.attendance.presentation.attendancerequestdetail

import co.sylenex.attendance.base.presentation.ProcessPresenter

interface AttendanceRequestDetailPresenterContract :
    ProcessPresenter<AttendanceRequestDetailView, AttendanceRequestDetailAction> {

    fun getAttendanceRequestDetail(id: Long)

    fun approveRequest(id: Long, status: String, notes: String?)
}
