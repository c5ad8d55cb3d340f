/*
 * Builds the presenter from its scheduler transformers and two repositories and returns it only as
 * CreateAttendanceRequestPresenterApi. The DepartmentRepository argument is the one the presenter
 * queries for office hours.
 */
package co.sylenex.attendance.presentation.createattendancerequest

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.AttendanceRequestRepository
import co.sylenex.attendance.network.api.DepartmentRepository

class CreateAttendanceRequestPresenterFactory{
    fun createPresenter(schedulerTransformers: SchedulerTransformers,
                        scheduleOfficeHourRepository: DepartmentRepository,
                        attendanceRequestRepository: AttendanceRequestRepository): CreateAttendanceRequestPresenterApi {
        return CreateAttendanceRequestPresenter(schedulerTransformers, scheduleOfficeHourRepository, attendanceRequestRepository)
    }
}
