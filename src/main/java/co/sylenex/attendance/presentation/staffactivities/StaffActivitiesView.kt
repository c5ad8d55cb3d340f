/*
 * View contract through which the presenter hands the screen its loaded staff activity lists.
 */
package co.sylenex.attendance.presentation.staffactivities

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.ClockWithUser

interface StaffActivitiesView : MvpView {
    /**
     * Display all staff schedules.
     */
    fun showActivities(activities: List<ClockWithUser>)
}
