/*
 * Builds the onboarding location presenter from scheduler transformers and two repositories,
 * passing them straight through and returning it typed as OnboardingLocationContract.
 */
package co.sylenex.attendance.presentation.onboardinglocation

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.GeoRepository
import co.sylenex.attendance.network.api.OfficeRepository

class OnboardingLocationPresenterFactory {

    fun create(
        schedulerTransformers: SchedulerTransformers,
        placesRepository: GeoRepository,
        locationRepository: OfficeRepository
    ): OnboardingLocationContract = OnboardingLocationPresenter(
        schedulerTransformers,
        placesRepository,
        locationRepository
    )
}
