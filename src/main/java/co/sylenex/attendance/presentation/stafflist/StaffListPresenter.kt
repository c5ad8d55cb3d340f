/*
 * Searches the staff list by keyword and shows results in the view. Each new search cancels the
 * previous repository subscription, while a sync for the same keyword runs alongside it and only
 * logs success. Removing staff and loading unassigned staff go through the base presenter helpers,
 * and onDestroy disposes the tracked search after the base cleanup.
 */
package co.sylenex.attendance.presentation.stafflist

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.StaffRepository
import io.reactivex.disposables.Disposable
import timber.log.Timber

class StaffListPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val repository: StaffRepository
) : BasePresenter<StaffListContract>(schedulerTransformers), StaffListView {

    private var disposable: Disposable? = null

    private fun disposeSubscription() {
        // Skips a subscription that is already disposed; when none exists yet, the ?. call below
        // does nothing.
        if (disposable?.isDisposed == true) return
        disposable?.dispose()
    }

    override fun showMessage(keyword: String) {
        // Cancels the previous search first, so results from an older keyword cannot reach the
        // view after a newer one.
        disposeSubscription()

        disposable = subscribeData(
                repository.getStaffList(keyword),
                1,
                { staffs: List<StaffModel> ->
                    view?.showStaffList(staffs, keyword)
                },
                showLoading = false
        )
        // The sync is not kept in disposable, so a later keyword does not cancel it.
        executeCompletable(repository.syncStaffList(keyword), 2) {
            Timber.d("Staff List successfully synced")
        }
    }

    override fun showStaffRemoved(id: Long) {
        execute(repository.deleteStaff(id))
    }

    override fun showEmptyState() {
        subscribeSingle(
                repository.getAllStaffs(),
                4,
                onSuccess = { staffs: List<StaffModel> ->
                    view?.showUnassignedStaffs(staffs)
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeSubscription()
    }

    companion object
}
