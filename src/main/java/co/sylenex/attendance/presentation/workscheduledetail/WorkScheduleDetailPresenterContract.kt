/*
 * Declares what a presenter bound to a WorkScheduleDetailView must do: load a work schedule, load
 * one by orgBranchId, save a WorkScheduleForm, and save UserScheduleForm lists for a schedule and
 * branch.
 */
package co.sylenex.attendance.presentation.workscheduledetail

import co.sylenex.attendance.base.presentation.MvpPresenter
import co.sylenex.attendance.data.dto.UserScheduleForm
import co.sylenex.attendance.data.dto.WorkScheduleForm

interface WorkScheduleDetailPresenterContract : MvpPresenter<WorkScheduleDetailView> {
  fun loadWorkSchedule()
  fun loadScheduleById(orgBranchId : Long)
  fun saveWorkSchedule(workScheduleForm : WorkScheduleForm)
  fun saveUserSchedules(workScheduleId: Long, branchId: Long, userSchedules: List<UserScheduleForm>)
}
