/*
 * Holds one attendance log row on top of TimestampedEntity, with a required string id and optional
 * schedule, clock and work fields.
 */
package co.sylenex.attendance.model

import co.sylenex.attendance.localsync.TimestampedEntity

data class AttendanceLog(
    val id: String,
    val scheduleDate: String? = null,
    val attendanceScheduleOfficeHourId: Long? = null,
    val officeHourName: String? = null,
    val organizationUserId: Long? = null,
    val clockInId: Long? = null,
    val clockOutId: Long? = null,
    val clockIn: String? = null,
    val clockOut: String? = null,
    val workStart: String? = null,
    val workEnd: String? = null,
    val hasMoreLogs: Boolean? = null
) : TimestampedEntity() {
    /**
     * Declared in the body, so the data-class equals, hashCode and copy ignore it. copy() yields a
     * log with logId null, and logId is also left out of toString.
     */
    var logId: Long? = null

    override fun toString(): String {
        return "AttendanceLog(id=$id, scheduleDate=$scheduleDate, " +
                "attendanceScheduleOfficeHourId=$attendanceScheduleOfficeHourId, " +
                "officeHourName=$officeHourName, organizationUserId=$organizationUserId, " +
                "clockInId=$clockInId, clockOutId=$clockOutId, " +
                "clockIn=$clockIn, clockOut=$clockOut, " +
                "workStart=$workStart, workEnd=$workEnd, hasMoreLogs=$hasMoreLogs)"
    }
}
