/*
 * Builds the roster presenter and returns it as RosterContract, passing each repository and the
 * scheduler transformers straight through.
 */
package co.sylenex.attendance.presentation.roster

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.EmployeeRepository
import co.sylenex.attendance.network.api.NotificationRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository

class RosterPresenterFactory {
    fun createPresenter(
        scheduleRepository: StaffAssignmentRepository,
        workHourRosterRepository: NotificationRepository,
        scheduleWorkHoursRepository: EmployeeRepository,
        schedulerTransformers: SchedulerTransformers
    ): RosterContract =
        RosterPresenter(
            scheduleRepository = scheduleRepository,
            rosterRepository = workHourRosterRepository,
            scheduleWorkHoursRepository = scheduleWorkHoursRepository,
            schedulerTransformers = schedulerTransformers
        )
}
