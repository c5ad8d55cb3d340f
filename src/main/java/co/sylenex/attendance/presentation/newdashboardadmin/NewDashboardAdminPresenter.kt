/*
 * Presenter for the admin dashboard that loads office locations and dashboard data through
 * BasePresenter's stream and request helpers and passes the results to the view. Each load has its
 * own id, so their loading states are tracked separately.
 */
package co.sylenex.attendance.presentation.newdashboardadmin

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.DashboardApi
import co.sylenex.attendance.network.api.OfficeRepository

class NewDashboardAdminPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val locationRepository: OfficeRepository,
    private val dashboardApi: DashboardApi,
) : BasePresenter<NewDashboardAdminView>(schedulerTransformers), NewDashboardAdminContract {

    override fun loadShortcuts() {
        subscribeStream(
            reference = locationRepository.observeOffices(),
            id = LOCATIONS_LOADING_STATE_KEY,
            onNext = { view?.showLocations(it) },
        )
        // clearOffices starts only after the office stream has been subscribed, and it is kept
        // with the presenter's other disposables.
        addDisposable(locationRepository.clearOffices())
    }

    override fun loadDashboard(organizationId: Long, deviceTime: String, locationId: Long?) {
        // The nullable locationId is passed on unchanged, alongside the organization and device
        // time.
        subscribeRequest(
            reference = dashboardApi.getDashboard(
                organizationId = organizationId,
                deviceTime = deviceTime,
                locationId = locationId
            ),
            id = DASHBOARD_LOADING_STATE_KEY,
            onSuccess = { view?.showDashboard(it) }
        )
    }

    private companion object {
        /**
         * Ids 10 and 11 are the keys that keep the location stream and the dashboard request
         * apart.
         */
        const val LOCATIONS_LOADING_STATE_KEY = 10
        const val DASHBOARD_LOADING_STATE_KEY = 11
    }
}
