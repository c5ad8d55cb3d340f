/*
 * Callbacks the weekly roster presenter uses to show the date range and the loaded rosters.
 */
package co.sylenex.attendance.presentation.rosterweekly

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.RosterOrganizationUser

interface RosterWeeklyView : MvpView {
  fun showDateRange(startDate: String, endDate: String)
  fun showRosters(rosters: List<RosterOrganizationUser>)
}
