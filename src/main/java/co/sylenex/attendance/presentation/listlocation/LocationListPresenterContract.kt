/*
 * Presenter contract for the location list, adding a single load request to MvpPresenter.
 */
package co.sylenex.attendance.presentation.listlocation

import co.sylenex.attendance.base.presentation.MvpPresenter

interface LocationListPresenterContract : MvpPresenter<LocationListView> {
    fun loadLocations()
}
