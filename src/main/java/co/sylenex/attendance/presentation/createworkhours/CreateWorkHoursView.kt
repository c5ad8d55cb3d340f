/*
 * Callbacks the work-hours presenter invokes after a save or delete succeeds.
 */
package co.sylenex.attendance.presentation.createworkhours

import co.sylenex.attendance.base.presentation.MvpView

interface CreateWorkHoursView : MvpView {

    fun onWorkHourSaved()
    fun onWorkHourDeleted()

}
