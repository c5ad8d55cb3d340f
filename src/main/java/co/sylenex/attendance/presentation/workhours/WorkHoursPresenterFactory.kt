/*
 * Builds a WorkHoursPresenter from scheduler transformers and a CheckInRepository, exposing it
 * only through WorkHoursContract.
 */
package co.sylenex.attendance.presentation.workhours

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository

class WorkHoursPresenterFactory {
    fun createPresenter(
        schedulerTransformers: SchedulerTransformers,
        workHourRepository: CheckInRepository
    ): WorkHoursContract {
        return WorkHoursPresenter(schedulerTransformers, workHourRepository)
    }
}
