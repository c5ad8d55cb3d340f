/*
 * Makes StaffActivitiesPresenter instances from the clock-in repository and scheduler transformers
 * supplied by its caller.
 */
package co.sylenex.attendance.presentation.staffactivities

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ClockInRepository

/**
 * Module behind StaffActivitiesPresenterFactory: a new presenter on each call.
 */
class StaffActivitiesModule {
    fun providePresenter(
        repository: ClockInRepository,
        schedulerTransformers: SchedulerTransformers
    ): StaffActivitiesPresenter = StaffActivitiesPresenter(repository, schedulerTransformers)
}
