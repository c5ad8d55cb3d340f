/*
 * Dagger module that supplies StaffListView as a new StaffListPresenter on each injection, built
 * from the injected scheduler transformers and staff repository.
 */
package co.sylenex.attendance.presentation.stafflist

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.StaffRepository
import dagger.Module
import dagger.Provides

@Module
class StaffListModule {
    @Provides
    fun createStaffListPresenter(
        schedulerTransformers: SchedulerTransformers,
        organizationUserRepository: StaffRepository
    ): StaffListView {
        return StaffListPresenter(schedulerTransformers, organizationUserRepository)
    }
}
