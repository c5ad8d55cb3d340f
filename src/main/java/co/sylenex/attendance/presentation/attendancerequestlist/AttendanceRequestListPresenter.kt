/*
 * Fetches attendance requests from the repository for a query, status and date range, and hands
 * the resulting list to the attached view.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

import co.sylenex.attendance.base.presentation.BasePresenter2
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.AttendanceRequestRepository

class AttendanceRequestListPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val attendanceRequestRepository: AttendanceRequestRepository
) :
    BasePresenter2<AttendanceRequestListView, AttendanceRequestListAction>(schedulerTransformers),
    AttendanceRequestListPresenterContract {

    override fun loadAttendanceRequestList(
        query: String?,
        startDate: String?,
        endDate: String?,
        status: String?
    ) {
       // The repository takes its arguments as query, status, start, end, unlike this method's
       // order; the action tag labels the request, and the result is dropped if no view is
       // attached.
       subscribeSingleRequest(
           attendanceRequestRepository.getRequests(query, status, startDate, endDate),
           AttendanceRequestListAction.GET_ATTENDANCE_REQUEST_LIST,
           dataRequestCallback = { requests ->
               getView()?.showAttendanceRequestList(requests)
           }
       )
    }

}
