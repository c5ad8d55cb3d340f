/*
 * Callbacks the presenter uses to show a staff member's schedule, the sorted clock events, and the
 * total worked hours and minutes.
 */
package co.sylenex.attendance.presentation.userclockactivities

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.Clock
import co.sylenex.attendance.model.OrganizationUser

interface UserClockActivitiesView : MvpView {
  fun showWorkSchedule(orgUser: OrganizationUser)
  fun showClockActivities(clockList: List<Clock>)
  fun showWorkDuration(hours: Int, minutes: Int)
}
