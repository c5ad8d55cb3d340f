/*
 * Lists the callbacks a work schedule detail presenter uses to show its results: the schedule
 * resource, its work hours, per-user schedule joins, an empty state, and hiding the loading
 * indicator.
 */
package co.sylenex.attendance.presentation.workscheduledetail

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.entity.remote.WorkScheduleResource
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.model.WorkScheduleHoursJoin

interface WorkScheduleDetailView : MvpView {
  fun showWorkSchedule(workSchedule: WorkScheduleResource)
  fun showWorkHours(workHours: List<WorkHour>)
  fun hideLoading()
  fun showUserSchedules(user :  List<WorkScheduleHoursJoin>)
  fun showEmptyState()
}
