/*
 * Builds a WorkScheduleDetailPresenter and hands it out only as
 * WorkScheduleDetailPresenterContract, so callers depend on the interface and not on the concrete
 * class. The factory holds no state, and each createPresenter call makes a new presenter from the
 * given scheduler transformers, Moshi instance, three repositories and ScheduleApi.
 */
package co.sylenex.attendance.presentation.workscheduledetail

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.ScheduleApi
import co.sylenex.attendance.network.api.CheckInRepository
import co.sylenex.attendance.network.api.EmployeeRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository

import com.squareup.moshi.Moshi

class WorkScheduleDetailPresenterFactory {
  fun createPresenter(
    schedulerTransformers: SchedulerTransformers,
    moshi: Moshi,
    scheduleRepository: StaffAssignmentRepository,
    scheduleWorkHoursRepository: EmployeeRepository,
    workHourRepository: CheckInRepository,
    workScheduleApi : ScheduleApi
  ) : WorkScheduleDetailPresenterContract {
    return WorkScheduleDetailPresenter(
        schedulerTransformers,
        moshi,
        scheduleRepository,
        scheduleWorkHoursRepository,
        workHourRepository,
        workScheduleApi)
  }
}
