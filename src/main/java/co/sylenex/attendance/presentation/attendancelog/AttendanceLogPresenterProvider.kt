/*
 * Builds an AttendanceLogPresenter from the month and clock-in repositories plus scheduler
 * transformers. It returns the presenter only as its AttendanceLogPresenter2 interface.
 */
package co.sylenex.attendance.presentation.attendancelog

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.AttendanceMonthRepository
import co.sylenex.attendance.network.api.ClockInRepository

class AttendanceLogPresenterProvider {
    fun createPresenter(attendanceLogRepository: AttendanceMonthRepository, clockRepository: ClockInRepository, schedulerTransformers: SchedulerTransformers): AttendanceLogPresenter2 {
        return AttendanceLogPresenter(attendanceLogRepository, clockRepository, schedulerTransformers);
    }

}
