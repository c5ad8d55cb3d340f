/*
 * Builds the clock detail presenter from scheduler transformers, the clock repository and the
 * address-resolving repository, and returns it typed as the contract; the arguments are passed in
 * the presenter's constructor order.
 */
package co.sylenex.attendance.presentation.attendancedetail

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ClockInRepository
import co.sylenex.attendance.network.api.GeoRepository

class AttendanceDetailPresenterFactory {

    fun createPresenter(
        schedulerTransformers: SchedulerTransformers,
        clockRepository: ClockInRepository,
        placesRepository: GeoRepository
    ) : AttendanceDetailPresenterContract =
        AttendanceDetailPresenter(
            schedulerTransformers,
            clockRepository,
            placesRepository
        )
}
