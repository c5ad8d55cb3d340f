/*
 * Loads work hours for the pattern screen. It subscribes to the repository's check-in stream and
 * pushes each emission to the attached view, then separately runs the repository's clear operation
 * and logs when it completes. Both requests start in the same call, and the second is not chained
 * to the first.
 */
package co.sylenex.attendance.presentation.workhourspattern

import co.sylenex.attendance.base.presentation.BasePresenter2
import co.sylenex.attendance.base.presentation.EmptyEnum
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository
import timber.log.Timber

class WorkHoursPatternPresenter(
    private val repository: CheckInRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter2<WorkHoursPatternView, EmptyEnum>(schedulerTransformers), WorkHoursPatternPresenterContract {

  override fun loadWorkHours() {
    subscribeFlowableRequest(repository.observeCheckIns(), dataRequestCallback = { workHours ->
      getView()?.showWorkHours(workHours)
    })
    subscribeCompletableRequest(repository.clearCheckIns(), completedRequestCallback = {
      Timber.d("Work Hours Updated")
    })
  }

}
