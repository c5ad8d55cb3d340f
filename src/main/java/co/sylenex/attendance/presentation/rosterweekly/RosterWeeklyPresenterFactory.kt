/*
 * Builds the weekly roster presenter from a timesheet repository and scheduler transformers, and
 * returns it behind the contract type the fragment expects.
 */
package co.sylenex.attendance.presentation.rosterweekly

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.TimesheetRepository

class RosterWeeklyPresenterFactory {
    fun createPresenter(
        rosterOrganizationUserRepository: TimesheetRepository,
        schedulerTransformers: SchedulerTransformers
    ): RosterWeeklyPresenterContract =
        RosterWeeklyPresenter(rosterOrganizationUserRepository, schedulerTransformers)
}
