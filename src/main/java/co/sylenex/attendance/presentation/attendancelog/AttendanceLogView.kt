/*
 * Declares the screen callback that receives daily shift logs together with the clock snapshots to
 * display with them.
 */
package co.sylenex.attendance.presentation.attendancelog

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.ClockSnapShot
import co.sylenex.attendance.data.dto.DailyShiftLog

interface AttendanceLogView: MvpView {
    fun showAttendanceLogs(attendanceLogs: List<DailyShiftLog>, clockSnapShots: List<ClockSnapShot>)
}
