/*
 * Turns view calls into repository requests. Each method hands a repository call and its action
 * tag to subscribeSingleRequest, and the resulting request is passed to the view's
 * showAttendanceRequestDetail.
 */
package co.sylenex.attendance.presentation.attendancerequestdetail

import co.sylenex.attendance.base.presentation.BasePresenter2
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.AttendanceRequestRepository

class AttendanceRequestDetailPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val attendanceRequestRepository: AttendanceRequestRepository
) : BasePresenter2<AttendanceRequestDetailView, AttendanceRequestDetailAction>(schedulerTransformers),
    AttendanceRequestDetailPresenterContract {

    /**
     * Sends the review decision and then shows the request returned in reply, so the screen
     * reflects its new state; if no view is attached, the result is dropped.
     */
    override fun approveRequest(id: Long, status: String, notes: String?) {
        subscribeSingleRequest(
            attendanceRequestRepository.submitRequest(id, status, notes),
            AttendanceRequestDetailAction.APPROVE_REQUEST_ATTENDANCE
        ) { request ->
            getView()?.showAttendanceRequestDetail(request)
        }
    }

    override fun getAttendanceRequestDetail(id: Long) {
        subscribeSingleRequest(
            attendanceRequestRepository.getRequestById(id),
            AttendanceRequestDetailAction.GET_ATTENDANCE_REQUEST_DETAIL
        ) { request ->
            getView()?.showAttendanceRequestDetail(request)
        }
    }
}
