/*
 * Feeds the admin dashboard view from the office repository: loadLocations subscribes to stored
 * offices and starts a server sync in the same call.
 */
package co.sylenex.attendance.presentation.dashboardadmin

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository

/**
 * Shows the stored locations on every change and refreshes them from the server.
 */
class DashboardAdminPresenter(
    private val locationRepository: OfficeRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<DashboardAdminView>(schedulerTransformers) {

    fun loadLocations() {
        // Every emission, including those the sync below causes, reaches showLocations only while
        // a view is attached.
        observe(locationRepository.observeOffices(), LOAD_LOCATIONS) { view?.showLocations(it) }
        // The base presenter keeps the sync's disposable.
        addDisposable(locationRepository.syncOffices())
    }

    companion object {
        private const val LOAD_LOCATIONS = 101
    }
}
