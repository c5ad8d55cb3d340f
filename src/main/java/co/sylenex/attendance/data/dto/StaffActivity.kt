/*
 * Holds one staff clock entry for display; office-hour and time fields may be null, and the flags
 * default to in-range and not-last.
 */
package co.sylenex.attendance.data.dto

data class StaffActivity(
    val name: String,
    val avatar: String,
    val attendanceOfficeHourName: String? = null,
    val attendanceOfficeHourWorkStart: String? = null,
    val attendanceOfficeHourWorkEnd: String? = null,
    val clockTime: String? = null,
    val scheduleDate: String? = null,
    val isInClockRange: Boolean = true,
    val isLastItem: Boolean = false
)
