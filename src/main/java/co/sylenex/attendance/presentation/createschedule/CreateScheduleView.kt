/*
 * Presenter contract, bound to a ScheduleListView, for showing loading and reporting schedule
 * creates, updates and removals by form or by id.
 */
package co.sylenex.attendance.presentation.createschedule

import co.sylenex.attendance.base.presentation.MvpPresenter
import co.sylenex.attendance.data.dto.WorkScheduleForm

interface CreateScheduleView : MvpPresenter<ScheduleListView> {
    fun showLoading()

    fun showScheduleRemoved(entityId: Long)

    fun showScheduleCreated(workScheduleForm: WorkScheduleForm)

    fun showScheduleUpdated(workScheduleForm: WorkScheduleForm)

    fun showScheduleDeleted(id: Long)
}
