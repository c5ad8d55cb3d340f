/*
 * View contract for the clock detail screen: draw a loaded record and show a resolved address.
 */
package co.sylenex.attendance.presentation.attendancedetail

import co.sylenex.attendance.base.presentation.ProcessView
import co.sylenex.attendance.model.Clock

interface AttendanceDetailView : ProcessView<AttendanceDetailRequest> {
    fun showClockDetail(clock: Clock)

    fun showAddress(address: String)
}
