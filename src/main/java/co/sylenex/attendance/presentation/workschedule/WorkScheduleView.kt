package co.sylenex.attendance.presentation.workschedule

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.WorkSchedule

/**
 * Gets every list the stored schedules emit; loading and errors come under request 101.
 */
interface WorkScheduleView : MvpView {
    fun showWorkSchedules(schedules: List<WorkSchedule>)
}
