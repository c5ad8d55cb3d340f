/*
 * Describes an attendance request with its schedule links, clock times, review state and the
 * requesting and reviewing users, on top of TimestampedEntity.
 */
package co.sylenex.attendance.model

import co.sylenex.attendance.localsync.TimestampedEntity

data class AttendanceRequest(
    val id: Long? = 0L,

    val officeHourName: String? = null,

    val officeHourId: Long? = null,

    val scheduleOfficeHourId: Long? = null,

    val scheduleId: Long? = null,

    val description: String? = null,

    val status: String? = PENDING_STATUS,

    val reviewerNotes: String? = null,

    val reviewedBy: Long? = null,

    val scheduleDate: String? = null,

    val reviewAt: String? = null,

    val requestAt: String? = null,

    val clockIn: String? = null,

    val clockOut: String? = null,

    val user: OrganizationUser? = null,

    val reviewer: OrganizationUser? = null
) : TimestampedEntity() {
    /**
     * PENDING_STATUS is the status a request gets when the constructor is called without one. An
     * explicit null passed for status stays null.
     */
    companion object {
        const val PENDING_STATUS = "pending"
    }

    /**
     * Prints user and reviewer through their own toString, so the output grows with the nested
     * OrganizationUser fields. TimestampedEntity fields are not printed.
     */
    override fun toString(): String {
        return "AttendanceRequest(id=$id, officeHourName=$officeHourName, " +
                "officeHourId=$officeHourId, scheduleOfficeHourId=$scheduleOfficeHourId, " +
                "scheduleId=$scheduleId, description=$description, " +
                "status=$status, reviewerNotes=$reviewerNotes, reviewedBy=$reviewedBy, " +
                "scheduleDate=$scheduleDate, reviewAt=$reviewAt, requestAt=$requestAt, " +
                "clockIn=$clockIn, clockOut=$clockOut, user=$user, reviewer=$reviewer)"
    }
}
