/*
 * Builds a FilterPresenter from the two repositories and scheduler transformers, returning it
 * typed as FilterContract so callers depend only on the interface.
 */
package co.sylenex.attendance.presentation.filter

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository

class FilterPresenterFactory {
    
    fun create(
        workScheduleRepository: StaffAssignmentRepository,
        locationRepository: OfficeRepository,
        schedulerTransformers: SchedulerTransformers
    ): FilterContract  {
    
        return FilterPresenter(
            workScheduleRepository,
            locationRepository,
        schedulerTransformers)
    }
}
