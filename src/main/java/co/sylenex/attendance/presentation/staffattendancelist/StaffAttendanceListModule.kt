/*
 * Builds the staff attendance list presenter from scheduler transformers and a clock-in
 * repository, and exposes it only through the StaffAttendanceListPresenter2 interface.
 */
package co.sylenex.attendance.presentation.staffattendancelist

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ClockInRepository

class StaffAttendanceListModule {
  
  fun provideStaffAttendanceListPresenter(
      schedulerTransformers: SchedulerTransformers,
      clockRepository: ClockInRepository
  ): StaffAttendanceListPresenter2 {
    return StaffAttendanceListPresenter(schedulerTransformers, clockRepository)
  }
}
