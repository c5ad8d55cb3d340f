/*
 * Holds day-of-week and day-of-month text, both as nullable strings.
 */
package co.sylenex.attendance.data.dto

data class DayData (val dayOfWeek:String?, val dayOfMonth:String?)
