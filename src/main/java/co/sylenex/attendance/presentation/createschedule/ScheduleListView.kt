/*
 * Screen-side contract that receives work schedules, work-hour joins, deleted ids (possibly null)
 * and integer error codes.
 */
package co.sylenex.attendance.presentation.createschedule

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.model.WorkScheduleHoursJoin

interface ScheduleListView : MvpView {
    fun showWorkSchedules(workHour: List<WorkHour>)

    fun showWorkHours(workScheduleHours: List<WorkScheduleHoursJoin>)

    fun showDeletedIds(ids: LongArray?)

    fun showErrorCode(errorCode: Int)
}
