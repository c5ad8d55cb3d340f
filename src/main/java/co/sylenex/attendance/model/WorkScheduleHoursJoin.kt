/*
 * Holds one schedule-to-work-hour link row, flattened with the work hour's name, position, times
 * and holiday flag.
 */
package co.sylenex.attendance.model

import co.sylenex.attendance.localsync.TimestampedEntity

data class WorkScheduleHoursJoin (
    val id: Long,
    val name: String,
    val scheduleId: Long,
    val workHourId: Long,
    val workHourName: String = "",
    val position: Int = 0,
    val repeatStartDate: String? = null,
    val workStart: String? = null,
    val workEnd: String? = null,
    val holiday: Boolean = false,
) : TimestampedEntity()
