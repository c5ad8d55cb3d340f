/*
 * Contract for setting and reading whether tours are enabled.
 */
package co.sylenex.attendance.tour

interface TourEnabledStore {
    fun setEnabled(enabled: Boolean)
    fun isEnabled(): Boolean
}
