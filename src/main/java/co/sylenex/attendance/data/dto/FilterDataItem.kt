/*
 * Filter entry with a nullable id, label and numeric type, none of them defaulted.
 */
package co.sylenex.attendance.data.dto

data class FilterDataItem (
    val id: Long?,
    val label: String?,
    val type: Int?
)
