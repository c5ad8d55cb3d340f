package co.sylenex.attendance.presentation.staffselection

import co.sylenex.attendance.base.presentation.BasePresenter2
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.StaffRepository

import timber.log.Timber

class StaffSelectionPresenter constructor(
    schedulerTransformers: SchedulerTransformers,
    private val repository: StaffRepository
) : BasePresenter2<StaffSelectionView, StaffSelectionRequest>(schedulerTransformers), StaffSelectionPresenterContract {

    override fun loadStaffs(query: String?, filterLocationId: Long?, filterUserIds: LongArray?) {
        // Cancels the previous load and sync so results for an older query cannot overwrite newer
        // ones.
        disposeRequests()
        // A Flowable may emit more than once; each emission redraws the list. filterUserIds
        // applies only here, not to the sync.
        subscribeFlowableRequest(
            request = repository.getStaffList(query, filterUserIds?.toList()),
            requestId = StaffSelectionRequest.GET_STAFF_LIST,
            onSuccess = { view?.showStaffList(it, query) }
        )

        // Runs alongside the list load; only its failure is surfaced to the view.
        subscribeCompletableRequest(
            request = repository.syncStaffList(query, filterLocationId),
            requestId = StaffSelectionRequest.SYNC_STAFF_LIST,
            onSuccess = { Timber.i("Staff List successfully synced") }
        )
    }
}
