/*
 * A labelled option whose checked flag is mutable so it can be toggled in place.
 */
package co.sylenex.attendance.data.dto

data class CheckBoxField(
   val id: Long?,
   val label: String?,
   var checked: Boolean = false,
   val value: String? = null
)
