package co.sylenex.attendance.presentation.workschedule

import co.sylenex.attendance.base.presentation.MvpPresenter

/**
 * The fragment calls loadWorkSchedules on every resume and on retry.
 */
interface WorkScheduleContract : MvpPresenter<WorkScheduleView> {
    fun loadWorkSchedules()
}
