/*
 * Presenter for the request list, keyed by AttendanceRequestListAction. Its load call takes
 * nullable search text, start date, end date and status filters.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

import co.sylenex.attendance.base.presentation.ProcessPresenter

interface AttendanceRequestListPresenterContract :
    ProcessPresenter<AttendanceRequestListView, AttendanceRequestListAction> {

    fun loadAttendanceRequestList(query: String?, startDate: String?, endDate: String?, status: String?)
}
