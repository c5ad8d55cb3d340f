/*
 * Loads work hours for WorkHoursView. In the same call it streams check-ins from the repository
 * into the view and runs the repository's clearCheckIns, logging at debug level when that
 * completes.
 */
package co.sylenex.attendance.presentation.workhours

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository
import timber.log.Timber

class WorkHoursPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val repository: CheckInRepository
) : BasePresenter<WorkHoursView>(schedulerTransformers), WorkHoursContract {

    override fun loadWorkHours() {
        clearDisposables()
        executeWithResult(
            repository.observeCheckIns(),
            100,
            { view?.showWorkHours(it) }
        )
        executeWithCompletion(repository.clearCheckIns(), 100) {
            Timber.d("Work Hours List successfully synced")
        }
    }

}
