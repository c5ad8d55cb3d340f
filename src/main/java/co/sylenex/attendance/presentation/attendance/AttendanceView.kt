/*
 * View contract for the clock screen, which can only be asked to redraw itself.
 */
package co.sylenex.attendance.presentation.attendance

import co.sylenex.attendance.base.presentation.MvpView

interface AttendanceView : MvpView {
    fun refreshView()
}
