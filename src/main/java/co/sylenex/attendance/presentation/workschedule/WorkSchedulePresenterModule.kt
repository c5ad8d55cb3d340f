/*
 * Dagger module that builds the work schedule presenter from the staff assignment repository and
 * the scheduler transformers, and exposes it as WorkScheduleContract.
 */
package co.sylenex.attendance.presentation.workschedule

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import dagger.Module
import dagger.Provides

@Module
class WorkSchedulePresenterModule {

    @Provides
    fun providePresenter(
        workScheduleRepository: StaffAssignmentRepository,
        schedulerTransformers: SchedulerTransformers
    ): WorkScheduleContract = WorkSchedulePresenter(workScheduleRepository, schedulerTransformers)
}
