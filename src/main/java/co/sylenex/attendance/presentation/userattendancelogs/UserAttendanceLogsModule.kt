/*
 * Dagger module that supplies the attendance-logs presenter contract as a
 * UserAttendanceLogsPresenter built with scheduler transformers.
 */
package co.sylenex.attendance.presentation.userattendancelogs

import co.sylenex.attendance.di.factory.SchedulerTransformers
import dagger.Module
import dagger.Provides

@Module
class UserAttendanceLogsModule {

    @Provides
    fun providePresenter(schedulerTransformers: SchedulerTransformers): UserAttendanceLogsPresenterContract =
        UserAttendanceLogsPresenter(schedulerTransformers)
}
