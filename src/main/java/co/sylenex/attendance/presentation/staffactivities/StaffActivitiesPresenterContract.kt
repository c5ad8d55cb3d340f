/*
 * Presenter contract: loads activities for an optional user id.
 */
package co.sylenex.attendance.presentation.staffactivities

import co.sylenex.attendance.base.presentation.MvpPresenter

interface StaffActivitiesPresenterContract : MvpPresenter<StaffActivitiesView> {
    fun loadActivities(userId: Long?)
}
