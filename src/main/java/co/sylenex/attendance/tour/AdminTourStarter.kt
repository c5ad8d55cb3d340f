/*
 * Declares how admin tours are started on a given Activity and how the current tour key is
 * reported, and inherits the enabled flag from TourEnabledStore.
 */
package co.sylenex.attendance.tour

import android.app.Activity
import android.view.View

import co.sylenex.attendance.data.dto.WorkShift

interface AdminTourStarter: TourEnabledStore {
    
    fun showChangeRoleTour(activity: Activity, button: View?)
    fun showDashboardTour(activity: Activity)
    fun getCurrentTourKey(): String
    fun showGuidebookTour(activity: Activity)
    fun showWorkShiftTour(activity: Activity, workSchedule: WorkShift?, itemsSize: Int, itemIndex: Int)
    fun showScheduleTour(activity: Activity)

}
