/*
 * Drives the roster overview. `syncRoster` subscribes to the repository's stream of synced items
 * and forwards each emission to the view. It also runs the repository's sync action under loader
 * id 101, which logs through SyncLogAction when it succeeds. The view is read as nullable, so
 * emissions arriving while no view is attached are dropped.
 */
package co.sylenex.attendance.presentation.rosteroverview

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.SyncRepository

class RosterOverviewPresenter constructor(
    private val rosterRepository: SyncRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<RosterView>(schedulerTransformers), RosterPresenter {
    companion object;

    override fun syncRoster() {
        subscribeStream(rosterRepository.observeSyncItems(), loaderId = -1, onNext = {
            view?.showRoster(it)
        })

        subscribeAction(
            rosterRepository.runSync(),
            101,
            onSuccess = SyncLogAction
        )
    }
}
