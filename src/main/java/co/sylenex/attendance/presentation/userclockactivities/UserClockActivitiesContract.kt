/*
 * Presenter calls for the clock-activities screen: one loads a staff schedule, the other syncs one
 * date's clock events.
 */
package co.sylenex.attendance.presentation.userclockactivities

import co.sylenex.attendance.base.presentation.MvpPresenter

interface UserClockActivitiesContract : MvpPresenter<UserClockActivitiesView> {
  fun loadWorkSchedule(staffId: Long)
  fun syncClockActivities(organizationUserId: Long, scheduleDate: String)
}
