/*
 * Summarizes one shift for display; only isExpanded can change after creation.
 */
package co.sylenex.attendance.data.dto

data class ShiftHeader(
    val id: String,
    val name: String,
    val time: String,
    val staffCount: Int,
    var isExpanded: Boolean = false
)
