/*
 * View callbacks the presenter drives; showWorkHours receives each list of work hours loaded for
 * the screen.
 */
package co.sylenex.attendance.presentation.workhourspattern

import co.sylenex.attendance.base.presentation.EmptyEnum
import co.sylenex.attendance.base.presentation.ProcessView
import co.sylenex.attendance.model.WorkHour

interface WorkHoursPatternView : ProcessView<EmptyEnum> {

  fun showWorkHours(workHours: List<WorkHour>)

}
