/*
 * Holds one roster entry as immutable values: an organisation user id, an occurrence date, a
 * schedule name and office-hour id, and work start and end strings. Only id is required and every
 * other property defaults to null. Unlike Profile and WorkHour, it declares no Parcel support of
 * its own.
 */
package co.sylenex.attendance.model

import co.sylenex.attendance.localsync.TimestampedEntity
import java.util.Date

class RosterOrganizationUser(
    val id: String,
    val organisationUserId: Long? = null,
    val occurrenceDate: Date? = null,
    val scheduleName: String? = null,
    val scheduleOfficeHourId: String? = null,
    val workStart: String? = null,
    val workEnd: String? = null,
) : TimestampedEntity() {

    /**
     * Compares all seven properties; occurrenceDate uses Date.equals, so two dates match only when
     * their millisecond times are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RosterOrganizationUser) return false
        return (id == other.id &&
                organisationUserId == other.organisationUserId &&
                occurrenceDate == other.occurrenceDate &&
                scheduleName == other.scheduleName &&
                scheduleOfficeHourId == other.scheduleOfficeHourId &&
                workStart == other.workStart &&
                workEnd == other.workEnd)
    }

    /**
     * Uses the same seven properties as equals with the 31-multiplier scheme, and a null property
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (organisationUserId?.hashCode() ?: 0)
        result = 31 * result + (occurrenceDate?.hashCode() ?: 0)
        result = 31 * result + (scheduleName?.hashCode() ?: 0)
        result = 31 * result + (scheduleOfficeHourId?.hashCode() ?: 0)
        result = 31 * result + (workStart?.hashCode() ?: 0)
        result = 31 * result + (workEnd?.hashCode() ?: 0)
        return result
    }

    /**
     * occurrenceDate is printed with Date's default toString, not in a custom pattern.
     */
    override fun toString(): String {
        return "RosterOrganizationUser(" +
                "id=$id, " +
                "organisationUserId=$organisationUserId, " +
                "occurrenceDate=$occurrenceDate, " +
                "scheduleName=$scheduleName, " +
                "scheduleOfficeHourId=$scheduleOfficeHourId, " +
                "workStart=$workStart, " +
                "workEnd=$workEnd" +
                ")"
    }

}
