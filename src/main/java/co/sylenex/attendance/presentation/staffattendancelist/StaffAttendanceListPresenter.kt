/*
 * Loads the staff attendance list for a work code, date and status filter from ClockInRepository.
 * The result is shown on the view, and the request is tagged with the GET_STAFF_ATTENDANCE_LIST
 * action.
 */
package co.sylenex.attendance.presentation.staffattendancelist

import co.sylenex.attendance.base.presentation.BasePresenter2
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ClockInRepository

class StaffAttendanceListPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val clockRepository: ClockInRepository
) : BasePresenter2<StaffAttendanceListView, StaffAttendanceListAction>(schedulerTransformers),
    StaffAttendanceListPresenter2 {

    override fun fetchStaffAttendanceList(
        workCodeUUID: String?,
        date: Long?,
        status: StaffAttendanceStatus
    ) {
        // The filter is sent as the status label. Results are dropped when getView() returns null.
        subscribeSingleRequest(
            single = clockRepository.fetchEvents(workCodeUUID, date, status.label),
            process = StaffAttendanceListAction.GET_STAFF_ATTENDANCE_LIST,
            dataRequestCallback = { staffSchedules -> getView()?.showStaffAttendanceList(staffSchedules) }
        )
    }

}
