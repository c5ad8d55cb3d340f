/*
 * Presenter contract for the roster screen, covering refresh, date changes and shift selection
 * changes.
 */
package co.sylenex.attendance.presentation.roster

import co.sylenex.attendance.base.presentation.MvpPresenter
import java.util.Date

interface RosterContract : MvpPresenter<RosterView> {
    fun onRefresh()
    fun onDateChanged(scheduleId: Long, selectedDate: Date)
    fun onSelectionChanged(scheduleId: String?, selected: Boolean)
}
