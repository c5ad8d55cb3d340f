/*
 * Builds the presenter from two repositories and scheduler transformers, returning it typed as
 * UserClockActivitiesContract so callers see only that interface.
 */
package co.sylenex.attendance.presentation.userclockactivities

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ClockInRepository
import co.sylenex.attendance.network.api.StaffRepository

class UserClockActivitiesPresenterFactory {
  fun create(organizationUserRepository: StaffRepository,
             clockRepository: ClockInRepository,
             schedulerTransformers: SchedulerTransformers): UserClockActivitiesContract {
    return UserClockActivitiesPresenter(
        organizationUserRepository,
        clockRepository,
        schedulerTransformers
    )
  }
}
