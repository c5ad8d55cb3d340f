/*
 * Loads a user's monthly attendance and turns it into the two lists the attendance log view draws:
 * one DailyShiftLog per scheduled shift and a flat list of ClockSnapShot rows. A month load
 * replaces both cached lists. Expanding a shift fetches that shift's clocks and swaps only the
 * rows of that office hour and date into the cached snapshots. Every result goes through
 * publishResults, which updates the snapshot cache before pushing both caches to the view, so a
 * shift refresh builds on the latest month load. Request codes 102 and 104 tag the two calls for
 * the loading and error callbacks.
 */
package co.sylenex.attendance.presentation.attendancelog

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.common.DateUtils.formatDate
import co.sylenex.attendance.common.DateUtils.parseDate
import co.sylenex.attendance.data.dto.ClockSnapShot
import co.sylenex.attendance.data.dto.DailyShiftLog
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.model.AttendanceLog
import co.sylenex.attendance.model.Clock
import co.sylenex.attendance.network.api.AttendanceMonthRepository
import co.sylenex.attendance.network.api.ClockInRepository
import java.util.Date

class AttendanceLogPresenter(
        private val attendanceLogRepository: AttendanceMonthRepository,
        private val clockRepository: ClockInRepository,
        schedulerTransformers: SchedulerTransformers
) : AttendanceLogPresenter2, BasePresenter<AttendanceLogView>(schedulerTransformers) {

    companion object {
        /**
         * The fragment checks for 102 by its number, so changing it here also changes which errors
         * keep existing rows and which loads show skeletons.
         */
        private const val REQUEST_CODE_LOAD_MONTHLY_ATTENDANCE = 102
        private const val REQUEST_CODE_REFRESH_SCHEDULE_CLOCKS = 104
        /**
         * Four year digits followed by a two-digit month with no separator, sent to the repository
         * as the month key.
         */
        private const val DATE_FORMAT_MONTHLY_ATTENDANCE = "yyyyMM"
        /**
         * The Z is quoted, so the pattern matches it as a literal letter rather than reading it as
         * a zone offset.
         */
        private const val SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val CLOCK_IN = "clock_in"
        private const val CLOCK_OUT = "clock_out"
    }

    /**
     * Only publishResults writes this; a shift refresh reads it to keep the rows of other shifts.
     */
    private var cachedClockSnapshots: List<ClockSnapShot> = listOf()

    /**
     * Replaced only by a month load; shift refreshes reuse it unchanged.
     */
    private var cachedAttendanceLogs: List<DailyShiftLog> = listOf()

    override fun onAttendanceLogSelected(
            organizationUserId: Long,
            officeHourId: Long,
            scheduleDate: String
    ) {
        val observable =
                clockRepository.observeShifts(organizationUserId, officeHourId, scheduleDate)
                        .filter { it.isNotEmpty() }
        observe(
                observable, REQUEST_CODE_REFRESH_SCHEDULE_CLOCKS, { clockList: List<Clock> ->
            val updatedClocks =
                    mapClockList(officeHourId, clockList).sortedBy { it.clockTime }
            val currentClockSnapshots =
                    cachedClockSnapshots.filterNot {
                        it.attendanceScheduleOfficeHoursId == officeHourId &&
                                it.scheduleDate == scheduleDate
                    }.toMutableList()
            currentClockSnapshots.addAll(updatedClocks)
            // sortedBy is stable, so rows sharing a date keep their order. For example, with two
            // shifts on one date and the first expanded, its new clocks end up after the second
            // shift's rows.
            val logs = currentClockSnapshots.sortedBy { it.scheduleDate }
            publishResults(logs)
        })
    }

    override fun onCalendarDateSelected(
            organizationUserId: Long,
            date: Date
    ) {
        subscribe(attendanceLogRepository.getMonthlyAttendance(organizationUserId,
                formatDate(date, DATE_FORMAT_MONTHLY_ATTENDANCE)
        ), REQUEST_CODE_LOAD_MONTHLY_ATTENDANCE) {
            // Both caches come from the same response, so shift headers and clock rows describe
            // the same month.
            cachedAttendanceLogs = it.toAttendanceLogs()
            val currentClockSnapshots = it.toClockSnapshots()
            publishResults(currentClockSnapshots)
        }
    }

    /**
     * True when a clock in lies before the start time, or a clock out lies after the end time.
     */
    private fun isValidClockTime(
            dateToBeChecked: String?,
            eventType: String,
            startClockTime: String?,
            endClockTime: String?
    ): Boolean {
        // When the checked time parses to null, both branches return false.
        val checkClockTime = parseDate(dateToBeChecked, SERVER_DATE_FORMAT)
        // Any event type other than clock_in is judged against the end time. For example, a clock
        // in at 08:55 with a start of 09:00 gives true, while 09:05 gives false.
        return if (eventType == CLOCK_IN) {
            // A missing start time returns false instead of comparing.
            val startTime = parseDate(startClockTime, SERVER_DATE_FORMAT) ?: return false
            checkClockTime?.before(startTime) == true
        } else {
            val endTime = parseDate(endClockTime, SERVER_DATE_FORMAT) ?: return false
            checkClockTime?.after(endTime) == true
        }
    }

    private fun AttendanceLog.toClockSnapshots(): List<ClockSnapShot> {
        val result = mutableListOf<ClockSnapShot>()
        // Each log gives up to three rows, in this order: clock in, a placeholder and clock out;
        // either clock row is skipped when its time is null.
        clockIn?.let {
            // Both clock rows take the log id as their request id.
            val clockInSnapShot = ClockSnapShot(
                clockId = clockInId,
                attendanceRequestId = logId,
                clockTime = clockIn,
                clockType = CLOCK_IN,
                scheduleDate = scheduleDate,
                attendanceScheduleOfficeHoursId = attendanceScheduleOfficeHourId,
                shiftName = officeHourName,
                isOnTime = isValidClockTime(
                        dateToBeChecked = clockIn,
                        eventType = CLOCK_IN,
                        startClockTime = workStart,
                        endClockTime = workEnd
                )
            )
            result.add(clockInSnapShot)
        }

        // hasMoreLogs is nullable, so null counts as false; the placeholder has no clock id, time
        // or type, only the date, office hour id and shift name.
        if (hasMoreLogs == true) {
            result.add(ClockSnapShot(
                scheduleDate = scheduleDate,
                attendanceScheduleOfficeHoursId = attendanceScheduleOfficeHourId,
                shiftName = officeHourName
            ))
        }

        clockOut?.let {
            val clockOutSnapShot = ClockSnapShot(
                clockId = clockOutId,
                attendanceRequestId = logId,
                clockTime = clockOut,
                clockType = CLOCK_OUT,
                scheduleDate = scheduleDate,
                attendanceScheduleOfficeHoursId = attendanceScheduleOfficeHourId,
                shiftName = officeHourName,
                isOnTime = isValidClockTime(
                        dateToBeChecked = clockOut,
                        eventType = CLOCK_OUT,
                        startClockTime = workStart,
                        endClockTime = workEnd
                )
            )
            result.add(clockOutSnapShot)
        }

        return result
    }

    private fun mapClockList(officeHourId: Long, clockList: List<Clock>) : List<ClockSnapShot> {
        return clockList.map {
            ClockSnapShot(
                clockId = it.clockId,
                attendanceRequestId = it.remoteId,
                clockTime = it.clockTime,
                clockType = it.eventType,
                attendanceScheduleOfficeHoursId = officeHourId,
                shiftName = it.attendanceOfficeHourName,
                scheduleDate = it.scheduleDate,
                isOnTime = it.isOutsideOfficeHours
            )
        }
    }

    private fun List<AttendanceLog>.toClockSnapshots() : List<ClockSnapShot> {
        val result = mutableListOf<ClockSnapShot>()
        // Rows keep the order of the logs in the response.
        forEach {
            val partialResult = it.toClockSnapshots()
            result.addAll(partialResult)
        }
        return result
    }

    private fun List<AttendanceLog>.toAttendanceLogs(): List<DailyShiftLog> {
        return this.map {
            // One entry per log, so a date with several shifts yields several entries.
            DailyShiftLog(it.scheduleDate, it.officeHourName)
        }
    }

    private fun publishResults(updatedLogs: List<ClockSnapShot>) {
        cachedClockSnapshots = updatedLogs
        // The cache is updated even when no view is attached, so the next refresh starts from it.
        view?.showAttendanceLogs(cachedAttendanceLogs, cachedClockSnapshots)
    }
}
