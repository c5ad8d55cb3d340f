/*
 * Loads locations for LocationListView by starting two operations, each tagged with a request
 * code. The first observes the repository's stored offices and sends every emission to
 * showLocations. The second runs the repository's clearOffices call under the network code, which
 * the view watches in setLoading and showErrorMessage.
 */
package co.sylenex.attendance.presentation.listlocation

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import timber.log.Timber

class LocationListPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val locationRepository: OfficeRepository
) : BasePresenter<LocationListView>(schedulerTransformers), LocationListPresenterContract {

    override fun loadLocations() {
        observe(locationRepository.observeOffices(), GET_LOCATION_LIST_FROM_LOCAL, { view?.showLocations(it) })
        execute(locationRepository.clearOffices(), GET_LOCATION_LIST_FROM_NETWORK) { Timber.d("Location List successfully synced") }
    }

    companion object {
        const val GET_LOCATION_LIST_FROM_LOCAL = 101
        const val GET_LOCATION_LIST_FROM_NETWORK = 102
    }
}
