/*
 * Declares the attendance log presenter contract for handling a calendar date pick and a selected
 * log entry.
 */
package co.sylenex.attendance.presentation.attendancelog

import co.sylenex.attendance.base.presentation.MvpPresenter
import java.util.Date

interface AttendanceLogPresenter2: MvpPresenter<AttendanceLogView> {
    fun onCalendarDateSelected(attendanceId: Long, date: Date)
    fun onAttendanceLogSelected(attendanceRequestId: Long, shiftId: Long, date: String)
}
