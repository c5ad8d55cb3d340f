/*
 * Snapshot of one clock event with its schedule and shift; every field defaults to null, and
 * isOnTime defaults to false.
 */
package co.sylenex.attendance.data.dto

data class ClockSnapShot(
    val clockId: Long? = null,
    val attendanceRequestId: Long? = null,
    val clockTime: String? = null,
    val clockType: String? = null,
    val scheduleDate: String? = null,
    val attendanceScheduleOfficeHoursId: Long? = null,
    val shiftName: String? = null,
    val isOnTime: Boolean = false
)
