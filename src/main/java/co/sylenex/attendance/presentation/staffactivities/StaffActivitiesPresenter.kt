/*
 * Loads today's staff activities for a user and forwards every emitted list to the view. Each
 * loadActivities call first clears earlier disposables, then subscribes to removeEvent, which only
 * logs on completion, and to observeEvents, whose results feed showActivities.
 */
package co.sylenex.attendance.presentation.staffactivities

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ClockInRepository
import timber.log.Timber
import java.util.Date

class StaffActivitiesPresenter constructor(
    private val clockRepository: ClockInRepository,
    schedulerTransformers: SchedulerTransformers
) :
    BasePresenter<StaffActivitiesView>(schedulerTransformers),
    StaffActivitiesPresenterContract {

    override fun loadActivities(userId: Long?) {
        clearDisposables()

        // Both repository calls use this yyyy-MM-dd string for the current day.
        val date = DateUtils.formatDate(Date(), "yyyy-MM-dd")

        // Load attendance list
        subscribeCompletable(clockRepository.removeEvent(date, userId), 102) {
            Timber.d("attendance list synced")
        }

        subscribeObservable(
            clockRepository.observeEvents(date, userId),
            REQUEST_ATTENDANCE_LIST_REFRESH,
            { view?.showActivities(it) }
        )
    }

    companion object {
        const val REQUEST_ATTENDANCE_LIST_REFRESH = 101
    }
}
