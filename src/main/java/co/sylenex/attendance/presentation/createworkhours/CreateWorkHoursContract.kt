/*
 * Defines the presenter operations a work-hours screen can call: saving a work hour from its form
 * fields and deleting one by id.
 */
package co.sylenex.attendance.presentation.createworkhours

import co.sylenex.attendance.base.presentation.MvpPresenter

interface CreateWorkHoursContract : MvpPresenter<CreateWorkHoursView> {
    fun saveWorkHour(id: Long?, name: String, isHoliday: Boolean, workStart: String, workEnd: String, hasRecess: Boolean, recessStart: String, recessEnd: String)
    fun deleteWorkHour(id: Long)
}
