/*
 * Callbacks the presenter uses to show the schedule's office hours, with a version number, and the
 * available work hours on screen.
 */
package co.sylenex.attendance.presentation.createscheduleplan

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.model.WorkHour

interface CreateSchedulePlanView : MvpView {
    fun showWorkSchedules(data: List<ScheduleOfficeHour>, version: Int)
    fun showWorkHours(data: List<WorkHour>)
}
