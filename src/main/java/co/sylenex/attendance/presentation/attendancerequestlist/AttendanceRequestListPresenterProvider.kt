/*
 * Builds the list presenter from scheduler transformers and the request repository and returns it
 * typed as AttendanceRequestListPresenterContract, so callers see only the contract.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.AttendanceRequestRepository

class AttendanceRequestListPresenterProvider {

    fun providePresenter(
        schedulerTransformers: SchedulerTransformers,
        attendanceRequestRepository: AttendanceRequestRepository
    ): AttendanceRequestListPresenterContract {
        return AttendanceRequestListPresenter(schedulerTransformers, attendanceRequestRepository)
    }
}
