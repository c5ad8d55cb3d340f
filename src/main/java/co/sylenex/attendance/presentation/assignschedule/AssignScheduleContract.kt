/*
 * Declares the presenter operations for the schedule assignment screen: loading schedules and
 * staff, and assigning staff.
 */
package co.sylenex.attendance.presentation.assignschedule

import co.sylenex.attendance.base.presentation.MvpPresenter
import java.util.Date

interface AssignScheduleContract : MvpPresenter<AssignScheduleView> {
  fun loadSchedules()
  fun assignSchedule(scheduleId: Long, userIds: List<Long>, date: Date?)
  fun loadStaffList()
}
