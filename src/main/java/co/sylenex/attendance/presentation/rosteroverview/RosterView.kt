/*
 * View contract for the roster overview, which receives each roster list to display.
 */
package co.sylenex.attendance.presentation.rosteroverview

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.UserWithScheduleRoster

interface RosterView : MvpView {

    fun showRoster(rosterList: List<UserWithScheduleRoster>)

}
