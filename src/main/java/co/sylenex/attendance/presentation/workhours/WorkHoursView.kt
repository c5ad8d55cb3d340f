/*
 * MvpView extended with a call that delivers the loaded work hours for display.
 */
package co.sylenex.attendance.presentation.workhours

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.WorkHour

interface WorkHoursView : MvpView {
    fun showWorkHours(workHours: List<WorkHour>)
}
