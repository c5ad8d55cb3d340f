/*
 * Callbacks the schedule assignment presenter uses to show staff, filtered schedules and a
 * successful assignment.
 */
package co.sylenex.attendance.presentation.assignschedule

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.model.WorkSchedule

interface AssignScheduleView : MvpView {
  fun showStaffList(staffList: List<StaffModel>)
  fun onAssignSuccess()
  fun showFilteredSchedules(schedules: List<WorkSchedule>)
}
