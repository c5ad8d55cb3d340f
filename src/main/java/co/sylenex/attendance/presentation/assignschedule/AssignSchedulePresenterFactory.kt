/*
 * Builds the schedule assignment presenter from its two repositories and scheduler transformers,
 * and gives callers only the contract type, so they do not depend on the concrete class.
 */
package co.sylenex.attendance.presentation.assignschedule

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import co.sylenex.attendance.network.api.StaffRepository

class AssignSchedulePresenterFactory {
  fun create(
    scheduleRepository: StaffAssignmentRepository,
    organizationUserRepository: StaffRepository,
    schedulerTransformers: SchedulerTransformers
  ): AssignScheduleContract {
    return AssignSchedulePresenter(
      scheduleRepository,
      organizationUserRepository,
      schedulerTransformers
    )
  }
}
