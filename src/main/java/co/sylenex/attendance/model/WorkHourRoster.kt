/*
 * Records which work hour applies to one organisation user on one date, optionally under a
 * schedule, as immutable values. All five properties are non-null, so equals and hashCode compare
 * and combine them directly with no null handling.
 */
package co.sylenex.attendance.model

import co.sylenex.attendance.localsync.TimestampedEntity

class WorkHourRoster(
    val organizationId: Long,
    val organizationUserId: Long,
    val workHourId: Long,
    val scheduleId: Long = 0,
    val date: String
) : TimestampedEntity() {

    /**
     * date is a String, so equality is textual: the same day written in two different formats does
     * not match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkHourRoster) return false
        return (organizationId == other.organizationId &&
                organizationUserId == other.organizationUserId &&
                workHourId == other.workHourId &&
                scheduleId == other.scheduleId &&
                date == other.date)
    }

    /**
     * scheduleId defaults to 0 and still takes part in the hash, so a roster left at 0 hashes
     * differently from one with a schedule set.
     */
    override fun hashCode(): Int {
        var result = organizationId.hashCode()
        result = 31 * result + organizationUserId.hashCode()
        result = 31 * result + workHourId.hashCode()
        result = 31 * result + scheduleId.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorkHourRoster(" +
                "organizationId=$organizationId, " +
                "organizationUserId=$organizationUserId, " +
                "workHourId=$workHourId, " +
                "scheduleId=$scheduleId, " +
                "date=$date" +
                ")"
    }

}
