/*
 * Menu entry with mutable title and notification, optional id and drawable.
 */
package co.sylenex.attendance.data.dto

data class ConfigurationMenu (
    val id: Int? = null,
    var title: String,
    val drawableRes: Int? = null,
    var notification: Int? = null
)
