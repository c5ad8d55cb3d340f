/*
 * Pairs a schedule date with a shift name; either may be null.
 */
package co.sylenex.attendance.data.dto

data class DailyShiftLog(
    val scheduleDate: String? = null,
    val shiftName: String? = null,
)
