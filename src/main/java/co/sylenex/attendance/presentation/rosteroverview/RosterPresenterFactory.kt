/*
 * Builds the roster overview presenter and passes the sync repository and scheduler transformers
 * straight through.
 */
package co.sylenex.attendance.presentation.rosteroverview

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.SyncRepository

class RosterPresenterFactory {

    /**
     * The return type is the interface, so callers never depend on RosterOverviewPresenter
     * directly.
     */
    fun create(
        workScheduleRosterRepository: SyncRepository,
        schedulerTransformers: SchedulerTransformers
    ): RosterPresenter {
        return RosterOverviewPresenter(
            workScheduleRosterRepository,
            schedulerTransformers
        )
    }
}
