/*
 * Builds the onboarding work-hour presenter from a check-in repository and scheduler transformers,
 * and returns it only as its contract interface.
 */
package co.sylenex.attendance.presentation.onboardingworkhour

import co.sylenex.attendance.network.api.CheckInRepository
import co.sylenex.attendance.di.factory.SchedulerTransformers

class OnboardingWorkHourPresenterFactory {
    fun createPresenter(
        repository: CheckInRepository,
        schedulerTransformers: SchedulerTransformers
    ): OnboardingWorkHourPresenterContract {
        return OnboardingWorkHourPresenter(repository, schedulerTransformers)
    }
}
