/*
 * One display row: header group text, row label and row value.
 */
package co.sylenex.attendance.presentation.profileinfo

data class ProfileData(
    val group: String,
    val label: String,
    val value: String
)
