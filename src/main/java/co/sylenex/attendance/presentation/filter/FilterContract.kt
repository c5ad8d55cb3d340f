/*
 * Presenter calls FilterActivity makes to start the location and schedule loads.
 */
package co.sylenex.attendance.presentation.filter

import co.sylenex.attendance.base.presentation.MvpPresenter

interface FilterContract: MvpPresenter<FilterView> {
    fun loadLocations()
    fun loadSchedules()
}
