/*
 * Builds the pattern screen's presenter from a repository and scheduler transformers, exposing it
 * only through its contract interface.
 */
package co.sylenex.attendance.presentation.workhourspattern

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository

class WorkHoursPatternPresenterFactory {

  fun create(
      repository: CheckInRepository,
      schedulerTransformers: SchedulerTransformers
  ): WorkHoursPatternPresenterContract {
    return WorkHoursPatternPresenter(repository, schedulerTransformers)
  }

}
