/*
 * Presenter side for WorkHoursView, adding one command that loads work hours.
 */
package co.sylenex.attendance.presentation.workhours

import co.sylenex.attendance.base.presentation.MvpPresenter

interface WorkHoursContract : MvpPresenter<WorkHoursView> {
    fun loadWorkHours()
}
