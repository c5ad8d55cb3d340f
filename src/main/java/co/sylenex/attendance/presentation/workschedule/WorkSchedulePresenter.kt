package co.sylenex.attendance.presentation.workschedule

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.StaffAssignmentRepository

/**
 * Shows the stored schedules and refreshes them from the server.
 */
class WorkSchedulePresenter(
    private val repository: StaffAssignmentRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<WorkScheduleView>(schedulerTransformers), WorkScheduleContract {

    override fun loadWorkSchedules() {
        // Drops the previous load, so repeated resumes do not stack observers.
        clearDisposables()
        // The stored list never completes, so it reports no loading; every emission reaches the
        // view.
        subscribeFlowable(
            source = repository.observeAssignments(),
            requestCode = REQUEST_WORK_SCHEDULE_LIST,
            onNext = { view?.showWorkSchedules(it) },
            showLoading = false
        )
        // The sync writes the fetched list to the store, which the stream above then emits.
        executeRequest(repository.getAllAssignments(), REQUEST_WORK_SCHEDULE_LIST)
    }

    companion object {
        const val REQUEST_WORK_SCHEDULE_LIST = 101
    }
}
