/*
 * Loads offices and work assignments for the filter screen, turns each into FilterDataItem rows
 * tagged with its section code, and hands them to the view. Each load first starts a repository
 * call, then observes the repository stream under a request code. Those codes are the ones
 * FilterActivity.setLoading switches on to decide which section gets a skeleton row.
 */
package co.sylenex.attendance.presentation.filter

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.common.NotificationType
import co.sylenex.attendance.data.dto.FilterDataItem
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository

class FilterPresenter (
    private val workScheduleRepository: StaffAssignmentRepository,
    private val locationRepository: OfficeRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<FilterView>(schedulerTransformers), FilterContract{

    companion object {
        /**
         * Kept distinct so setLoading can tell the two loads apart.
         */
        const val GET_LOCATIONS = 100
        const val GET_SCHEDULES = 101
    }

    override fun loadLocations() {
        executeTask(this.locationRepository.clearOffices())
        observeWithRequestCode(this.locationRepository.observeOffices(), GET_LOCATIONS, {

            // Each office becomes a LOCATION row whose id is what the selection map stores for
            // that section.
            val locations = it.map { location -> FilterDataItem(location.id, location.name, NotificationType.LOCATION.code) }.toMutableList()
            view?.showLocations(locations)
        })
    }

    override fun loadSchedules() {
        executeRequest(workScheduleRepository.getAllAssignments())
        observeWithRequestCode(workScheduleRepository.observeAssignments(), GET_SCHEDULES, {
            // The schedule's id serves as the item id, so schedule selections are stored by that
            // value.
            val schedules = it.map { schedule
                        -> FilterDataItem(
                                id = schedule.id,
                                label = schedule.name,
                                type = NotificationType.SCHEDULE.code
                            )
                    }.toMutableList()
            view?.showSchedules(schedules)
        })
    }
}
