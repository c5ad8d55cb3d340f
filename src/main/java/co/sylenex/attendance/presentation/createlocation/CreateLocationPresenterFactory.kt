/*
 * Builds the location presenter from its scheduler transformers and two repositories, returning it
 * as the contract interface, so callers see CreateLocationPresenterContract rather than the
 * concrete class.
 */
package co.sylenex.attendance.presentation.createlocation

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.GeoRepository
import co.sylenex.attendance.network.api.OfficeRepository

class CreateLocationPresenterFactory {
    fun createPresenter(
        schedulerTransformers: SchedulerTransformers,
        locationRepository: OfficeRepository,
        placesRepository: GeoRepository
    ): CreateLocationPresenterContract {
        return CreateLocationPresenter(schedulerTransformers, locationRepository, placesRepository)
    }
}
