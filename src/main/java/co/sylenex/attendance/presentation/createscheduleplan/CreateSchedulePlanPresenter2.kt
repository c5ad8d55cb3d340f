/*
 * Declares the presenter contract for the schedule-plan screen: load its data, save a new work
 * schedule, or update an existing one.
 */
package co.sylenex.attendance.presentation.createscheduleplan

import co.sylenex.attendance.base.presentation.MvpPresenter
import co.sylenex.attendance.data.dto.WorkScheduleForm

interface CreateSchedulePlanPresenter2 : MvpPresenter<CreateSchedulePlanView> {
    fun loadData()
    fun saveWorkSchedule(body: WorkScheduleForm)
    fun updateWorkSchedule(scheduleId: Long, body: WorkScheduleForm)
}
