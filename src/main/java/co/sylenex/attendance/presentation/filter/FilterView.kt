/*
 * Callbacks through which the presenter hands mapped location and schedule rows to the screen.
 */
package co.sylenex.attendance.presentation.filter

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.FilterDataItem

interface FilterView: MvpView {
    fun showLocations(items: List<FilterDataItem>)
    fun showSchedules(items: List<FilterDataItem>)
}
