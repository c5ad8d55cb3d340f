/*
 * Builds a DashboardAdminPresenter from the office repository and scheduler transformers handed
 * in, keeping nothing between calls.
 */
package co.sylenex.attendance.presentation.dashboardadmin

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository

/**
 * Builds the legacy admin dashboard presenter for DashboardAdminPresenterFactory.
 */
class DashboardAdminModule {

    /**
     * Each call returns a separate presenter.
     */
    fun createPresenter(
        locationRepository: OfficeRepository,
        schedulerTransformers: SchedulerTransformers
    ): DashboardAdminPresenter = DashboardAdminPresenter(locationRepository, schedulerTransformers)
}
