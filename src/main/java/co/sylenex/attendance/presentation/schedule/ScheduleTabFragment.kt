/*
 * Lets the host activity send its add menu action to the tab that handles it.
 */
package co.sylenex.attendance.presentation.schedule

interface ScheduleTabFragment {
    fun onAddClicked()
}
