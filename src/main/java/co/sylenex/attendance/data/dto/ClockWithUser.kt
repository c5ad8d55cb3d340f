/*
 * Pairs a clock event with the user and the office hour it belongs to. It judges whether the clock
 * time falls on the allowed side of that office hour, comparing timestamps parsed from one fixed
 * pattern.
 */
package co.sylenex.attendance.data.dto

import co.sylenex.attendance.common.DateUtils

data class ClockWithUser(
    val id: Long? = 0,
    val userId: Long?,
    val name: String?,
    val avatar: String?,
    val eventType: String?,
    val clockTime: String?,
    val clockDate: String?,
    val scheduleDate: String?,
    val attendanceOfficeHourName: String?,
    val attendanceOfficeHourWorkStart: String?,
    val attendanceOfficeHourWorkEnd: String?
){
    // Clock-in must be before the work start, clock-out after the work end.
    fun isValidClockTime(): Boolean{
        val clockInTime = DateUtils.parseDate(clockTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        // Any event type other than clock_in is judged as a clock-out.
        val isClockIn = eventType == "clock_in"
        if (isClockIn){
            // When the office hour time cannot be parsed, the check fails at once.
            val workStartTime = DateUtils.parseDate(attendanceOfficeHourWorkStart, "yyyy-MM-dd'T'HH:mm:ss'Z'") ?: return false
            // Equal times fail because before is strict, and a clock time that does not parse also
            // fails.
            return clockInTime != null && clockInTime.before(workStartTime)
        }else{
            val workEndTime = DateUtils.parseDate(attendanceOfficeHourWorkEnd, "yyyy-MM-dd'T'HH:mm:ss'Z'") ?: return false
            return clockInTime != null && clockInTime.after(workEndTime)
        }
    }
}
