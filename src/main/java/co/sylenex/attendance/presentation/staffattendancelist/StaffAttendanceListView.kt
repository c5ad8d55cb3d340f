/*
 * View contract that receives the fetched staff attendance records to show.
 */
package co.sylenex.attendance.presentation.staffattendancelist

import co.sylenex.attendance.base.presentation.ProcessView
import co.sylenex.attendance.data.dto.ClockWithUser

interface StaffAttendanceListView : ProcessView<StaffAttendanceListAction> {

  fun showStaffAttendanceList(list: List<ClockWithUser>)
}
