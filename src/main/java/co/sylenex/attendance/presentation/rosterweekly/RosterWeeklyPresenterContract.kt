/*
 * Presenter contract for loading one week of rosters, chosen by week offset.
 */
package co.sylenex.attendance.presentation.rosterweekly

import co.sylenex.attendance.base.presentation.MvpPresenter

interface RosterWeeklyPresenterContract : MvpPresenter<RosterWeeklyView> {
  fun loadWeeklyRosters(type: String, organizationUserId: Long, weekOffset: Int)
}
