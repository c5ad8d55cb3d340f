/*
 * Lists the schedule kinds, each paired with its lowercase string value.
 */
package co.sylenex.attendance.data.dto

enum class ScheduleType(val value: String) {
    PATTERN("pattern"),
    FLEXIBLE("flexible")
}
