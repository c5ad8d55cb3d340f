/*
 * Presenter operations for the pattern screen; loadWorkHours starts delivering work hours to the
 * view.
 */
package co.sylenex.attendance.presentation.workhourspattern

import co.sylenex.attendance.base.presentation.EmptyEnum
import co.sylenex.attendance.base.presentation.ProcessPresenter

interface WorkHoursPatternPresenterContract : ProcessPresenter<WorkHoursPatternView, EmptyEnum> {

  fun loadWorkHours()

}
