/*
 * Names the work types, each tied to a lowercase string value.
 */
package co.sylenex.attendance.data.dto

enum class WorkType(val value: String) {
    FIXED("fixed"),
    SHIFT("shift"),
    FLEXIBLE("flexible");

    companion object {
        /**
         * Exact, case-sensitive match; a string such as "Fixed" returns null.
         */
        fun fromValue(value: String): WorkType? {
            return values().find { it.value == value }
        }
    }
}
