/*
 * Dagger module that binds StaffSelectionPresenterContract to a new StaffSelectionPresenter built
 * from the scheduler transformers and the staff repository.
 */
package co.sylenex.attendance.presentation.staffselection

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.StaffRepository
import dagger.Module
import dagger.Provides

@Module
class StaffSelectionModule {

    @Provides
    fun providePresenter(
        schedulerTransformers: SchedulerTransformers,
        organizationUserRepository: StaffRepository
    ): StaffSelectionPresenterContract =
        StaffSelectionPresenter(schedulerTransformers, organizationUserRepository)
}
