/*
 * Loads staff for the selection screen by starting two requests at once: a list stream whose every
 * emission goes to showStaffList, and a sync completable that only logs on success.
 * disposeRequests first cancels the previous pair, so results for an older query stop reaching the
 * view. The two action tags let the view tell list and sync loading and errors apart.
 */
package co.sylenex.attendance.presentation.staffselection

import co.sylenex.attendance.base.presentation.BasePresenter2
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.StaffRepository

import timber.log.Timber

class StaffSelectionPresenter constructor(
    schedulerTransformers: SchedulerTransformers,
    private val repository: StaffRepository
) : BasePresenter2<StaffSelectionView, StaffSelectionAction>(schedulerTransformers), StaffSelectionPresenterContract {

    override fun loadStaffs(query: String?, filterLocationId: Long?, filterUserIds: LongArray?) {
        disposeRequests()
        subscribeFlowableRequest(
            flowable = repository.getStaffList(query, filterUserIds?.toList()),
            process = StaffSelectionAction.GET_STAFF_LIST,
            dataRequestCallback = { getView()?.showStaffList(it, query.orEmpty()) }
        )

        subscribeCompletableRequest(
            completable = repository.syncStaffList(query, filterLocationId),
            process = StaffSelectionAction.SYNC_STAFF_LIST,
            completedRequestCallback = { Timber.i("Staff List successfully synced") }
        )
    }
}
