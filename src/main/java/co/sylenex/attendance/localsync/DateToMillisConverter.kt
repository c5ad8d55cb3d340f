package co.sylenex.attendance.localsync

import java.util.Date

/**
 * Handling conversion between [Date] and [Long]
 */
internal class DateToMillisConverter {
    /**
     * Converts [Date] to [Long]
     *
     * @param date date
     *
     * @return epoch millis
     */
    fun toEpochMillis(date: Date?): Long? = date?.time
}
