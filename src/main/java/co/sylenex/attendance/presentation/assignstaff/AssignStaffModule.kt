/*
 * Dagger module that provides AssignStaffPresenter as the presenter contract. It builds the
 * presenter from the scheduler transformers, Moshi and the schedule API that the graph supplies.
 */
package co.sylenex.attendance.presentation.assignstaff

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.ScheduleApi
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides

@Module
class AssignStaffModule {
    @Provides
    fun providePresenter(schedulerTransformers: SchedulerTransformers, moshi: Moshi, workScheduleApi: ScheduleApi) : AssignStaffPresenterContract = AssignStaffPresenter(schedulerTransformers, moshi, workScheduleApi)
}
