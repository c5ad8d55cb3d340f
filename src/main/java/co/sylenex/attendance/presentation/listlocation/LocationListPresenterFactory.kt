/*
 * Builds the location list presenter from scheduler transformers and an office repository,
 * returning it typed as LocationListPresenterContract rather than the concrete class.
 */
package co.sylenex.attendance.presentation.listlocation

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository

class LocationListPresenterFactory {

    fun create(schedulerTransformers: SchedulerTransformers, locationRepository: OfficeRepository): LocationListPresenterContract {
        return LocationListPresenter(schedulerTransformers, locationRepository)
    }
}
