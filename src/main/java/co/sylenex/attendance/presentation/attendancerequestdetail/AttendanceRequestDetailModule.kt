/*
 * Builds the detail presenter from its scheduler transformers and request repository, and returns
 * it typed as the contract so callers depend only on the interface.
 */
package co.sylenex.attendance.presentation.attendancerequestdetail

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.AttendanceRequestRepository

class AttendanceRequestDetailModule {

    fun createPresenter(
        schedulerTransformers: SchedulerTransformers,
        attendanceRequestRepository: AttendanceRequestRepository
    ): AttendanceRequestDetailPresenterContract {
        return AttendanceRequestDetailPresenter(schedulerTransformers, attendanceRequestRepository)
    }
}
