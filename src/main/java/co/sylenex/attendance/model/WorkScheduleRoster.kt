/*
 * Holds three IDs pairing an organization user with a schedule.
 */
package co.sylenex.attendance.model

import co.sylenex.attendance.localsync.TimestampedEntity

data class WorkScheduleRoster(
    val organizationId: Long,
    val organizationUserId: Long,
    val scheduleId: Long
) : TimestampedEntity()
