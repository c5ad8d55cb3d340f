/*
 * Presenter contract that fetches staff attendance filtered by nameQuery, orgId and status.
 */
package co.sylenex.attendance.presentation.staffattendancelist

import co.sylenex.attendance.base.presentation.ProcessPresenter

interface StaffAttendanceListPresenter2 :
  ProcessPresenter<StaffAttendanceListView, StaffAttendanceListAction> {

  fun fetchStaffAttendanceList(nameQuery: String?, orgId: Long?, status: StaffAttendanceStatus)
}
