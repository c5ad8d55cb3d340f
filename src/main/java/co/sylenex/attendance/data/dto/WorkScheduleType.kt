/*
 * Schedule kinds, each carrying its lowercase string form in code.
 */
package co.sylenex.attendance.data.dto

enum class WorkScheduleType(val code: String) {
    GENERAL("general"),
    FLEXIBLE_SCHEDULE("flexible_schedule");

    companion object FlexibleScheduleType
}
