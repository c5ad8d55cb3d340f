/*
 * Dagger module that builds the admin dashboard presenter from the injected scheduler
 * transformers, office repository and dashboard API, and provides it under the
 * NewDashboardAdminContract type.
 */
package co.sylenex.attendance.presentation.newdashboardadmin

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.DashboardApi
import co.sylenex.attendance.network.api.OfficeRepository
import dagger.Module
import dagger.Provides

@Module
class DashboardAdminPresenterModule {

    @Provides
    fun providePresenter(schedulerTransformers: SchedulerTransformers, locationRepository: OfficeRepository, dashboardApi: DashboardApi): NewDashboardAdminContract{
        return NewDashboardAdminPresenter(schedulerTransformers = schedulerTransformers, locationRepository = locationRepository, dashboardApi = dashboardApi)
    }
}
