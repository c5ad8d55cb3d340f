/*
 * Builds a CreateWorkHoursPresenter from a repository and scheduler transformers, and exposes it
 * only through the CreateWorkHoursContract interface.
 */
package co.sylenex.attendance.presentation.createworkhours

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository

class CreateWorkHoursPresenterFactory {
    fun create(
        repository: CheckInRepository,
        schedulerTransformers: SchedulerTransformers
    ): CreateWorkHoursContract = CreateWorkHoursPresenter(
        repository, schedulerTransformers
    )
}
