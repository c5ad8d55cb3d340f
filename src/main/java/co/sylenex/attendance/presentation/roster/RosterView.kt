/*
 * View contract through which the presenter sends the roster screen its work schedules and its
 * shift headers with their staff.
 */
package co.sylenex.attendance.presentation.roster

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.ShiftHeader
import co.sylenex.attendance.data.dto.UserWithWorkHourRoster
import co.sylenex.attendance.model.WorkSchedule

interface RosterView : MvpView {
    fun showItems(items: List<WorkSchedule>)
    fun showRoster(
        shifts: List<ShiftHeader>,
        staff: List<UserWithWorkHourRoster>
    )
}
