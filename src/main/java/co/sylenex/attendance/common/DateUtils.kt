/*
 * Date helpers built on SimpleDateFormat and Calendar. Most of them take strings in the
 * yyyy-MM-dd'T'HH:mm:ss'Z' pattern and parse them with parseDate in the default locale and time
 * zone. They then either reformat the result through convertDateFormat and formatDate, or read
 * fields from a Calendar. A parse failure becomes null, the input string, 0 or (0, 0), depending
 * on the helper, rather than an exception. Comparisons against today reset both sides to midnight,
 * so only the calendar day counts.
 */
package co.sylenex.attendance.common

import android.content.Context
import co.sylenex.attendance.R
import co.sylenex.attendance.ext.dashIfEmpty
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * Mutates and returns the same Calendar so it can be chained after apply.
     */
    private fun Calendar.resetTimeToMidnight(): Calendar {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        return this
    }

    /**
     * Returns the original dateString, not null, when it cannot be parsed with oldFormat; a null
     * input returns null.
     */
    fun convertDateFormat(
        dateString: String?,
        oldFormat: String,
        newFormat: String,
    ): String? =
        parseDate(dateString, oldFormat)?.let { date ->
            formatDate(date, newFormat)
        } ?: dateString

    /**
     * Formats with the "id" locale, so day and month names come out in that language, while
     * parsing uses the default locale. A null date gives an empty string.
     */
    fun formatDate(
        date: Date?,
        format: String,
    ): String = date?.let { SimpleDateFormat(format, Locale("id")).format(it) } ?: ""

    fun getDayName(calendar: Calendar): String = formatDate(calendar.time, "EEEE")

    /**
     * Returns 1 for Monday through 6 for Saturday, and 0 for Sunday; the else branch also yields
     * 0.
     */
    fun getIsoDayOfWeek(calendar: Calendar): Int {
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            Calendar.SUNDAY -> 0
            else -> 0
        }
    }

    // =========== Date/Time Formatting =================
    fun formatDateOnly(dateTimeString: String?): String? =
        convertDateFormat(
            dateTimeString,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd",
        )

    /**
     * Keeps the hour and minute as written in the string, because parsing and formatting use the
     * same time zone; an unparseable string is returned as is.
     */
    fun formatTimeOnly(dateTimeString: String?): String? =
        convertDateFormat(
            dateTimeString,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "HH:mm",
        )

    /**
     * Unlike the two helpers above, this returns a non-null String, because the result passes
     * through dashIfEmpty.
     */
    fun formatTime(dateTimeString: String?): String = convertDateFormat(dateTimeString, "yyyy-MM-dd'T'HH:mm:ss'Z'", "HH:mm:ss").dashIfEmpty()

    /**
     * Produces a string in the ISO-like pattern that keeps the reference string's date, takes the
     * given hour and minute, and has seconds 00. For example, hour 14 and minute 5 give a time of
     * 14:05:00 followed by Z. Calendar is lenient by default, so hour 25 rolls into the next day
     * instead of failing.
     */
    fun buildTimeString(
        hour: Int,
        minute: Int,
    ): String {
        val timeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        val refDateStr = "2000-01-01T09:00:00Z"
        // The reference string is returned unchanged only if it cannot be parsed.
        val baseDate =
            parseDate(refDateStr, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                ?: return refDateStr
        val cal = Calendar.getInstance().apply { time = baseDate }
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        return timeFormat.format(cal.time)
    }

    // =========== Date Calculations =================
    fun getDatePlusSevenDays(calendar: Calendar): Date {
        // Copies into a fresh Calendar so the caller's calendar is left unchanged; adding to
        // DAY_OF_YEAR carries into the month and year as needed.
        val result = Calendar.getInstance()
        result.time = calendar.time
        result.add(Calendar.DAY_OF_YEAR, 7)
        return result.time
    }

    // =========== Date Comparison Helpers =================
    fun isAfterToday(date: Date?): Boolean {
        // A null date is never after, before or equal to today: all three helpers return false for
        // it.
        date ?: return false
        val otherTime = Calendar.getInstance().apply { time = date }.resetTimeToMidnight()
        // Both sides are truncated to midnight, so a later time today still counts as today, not
        // as after it.
        return otherTime.after(Calendar.getInstance().resetTimeToMidnight())
    }

    fun isBeforeToday(date: Date?): Boolean {
        date ?: return false
        val otherTime = Calendar.getInstance().apply { time = date }.resetTimeToMidnight()
        return otherTime.before(Calendar.getInstance().resetTimeToMidnight())
    }

    fun isToday(date: Date?): Boolean {
        date ?: return false
        val otherTime = Calendar.getInstance().apply { time = date }.resetTimeToMidnight()
        val todayTime = Calendar.getInstance().resetTimeToMidnight()
        // Uses compareTo rather than equals, because Calendar.equals also compares settings such
        // as time zone and leniency.
        return todayTime.compareTo(otherTime) == 0
    }

    /**
     * Only ParseException is caught; a null value returns null without parsing.
     */
    fun parseDate(
        value: String?,
        format: String,
    ): Date? {
        return try {
            value?.let { SimpleDateFormat(format, Locale.getDefault()).parse(it) }
        } catch (ex: ParseException) {
            null
        }
    }

    fun getDayOfYearWithFormat(
        dateString: String?,
        format: String,
    ): Int {
        val date = parseDate(dateString, format)
        // 0 marks failure, since a real day of year runs from 1 to 366.
        return date?.let { Calendar.getInstance().apply { time = it }.get(Calendar.DAY_OF_YEAR) } ?: 0
    }

    fun getDayOfYear(date: String?): Int {
        return getDayOfYearWithFormat(date, "yyyy-MM-dd'T'HH:mm:ss'Z'")
    }

    // =========== Time Parsing =================
    fun parseHourMinute(hourMinuteFormat: String): Pair<Int, Int> {
        // Reads the hour and minute in the default time zone; a failed parse gives (0, 0), which
        // cannot be told apart from midnight.
        val date = parseDate(hourMinuteFormat, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        return date?.let {
            val cal = Calendar.getInstance().apply { time = it }
            Pair(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
        } ?: Pair(0, 0)
    }

    fun formatHourMinutes(
        context: Context,
        hour: Int,
        minute: Int,
    ): String {
        // Examples: (2, 30) uses the hours-and-minutes format and (0, 45) the minutes format. Both
        // (3, 0) and (0, 0) use the hours format, and so does any negative minute.
        return when {
            hour > 0 && minute > 0 -> {
                context.getString(R.string.formatter_hour_minutes, hour, minute)
            }

            minute > 0 && hour == 0 -> {
                context.getString(R.string.formatter_minutes, minute)
            }

            else -> {
                context.getString(R.string.formatter_hour, hour)
            }
        }
    }

    // =========== Helper Functions for UI/Config Usage =================
    /**
     * Parse date string to Calendar instance
     * @param dateString The date string to parse
     * @param format The date format (default: ISO format)
     * @return Calendar instance or null if parsing fails
     */
    fun parseCalendar(
        dateString: String,
        format: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
    ): Calendar? {
        val date = parseDate(dateString, format)
        return date?.let {
            Calendar.getInstance().apply { time = it }
        }
    }

    /**
     * Normalize hour by wrapping it if needed
     * @param hour The hour value
     * @param minute The minute value to check for edge case
     * @return Normalized hour
     */
    fun normalizeHour(
        hour: Int,
        minute: Int,
    ): Int =
        when {
            // Examples: -1 becomes 23, and hour 0 with minute -5 becomes 23. Other hours,
            // including those above 23, pass through unchanged.
            hour < 0 -> wrapHour(hour)
            hour == 0 && minute < 0 -> {
                hour + 23 // Edge case: 0 becomes 23 when the minute is negative
            }

            else -> hour
        }

    /**
     * Wrap hour value within valid range (0-23)
     */
    fun wrapHour(hour: Int): Int = if (hour < 0) hour + 24 else hour

    /**
     * Wrap minute value within valid range (0-59)
     */
    fun wrapMinute(minute: Int): Int = if (minute < 0) minute + 60 else minute
}
