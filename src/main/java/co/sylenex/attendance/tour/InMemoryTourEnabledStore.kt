/*
 * Keeps the tour enabled flag in a field that starts false and is never persisted.
 */
package co.sylenex.attendance.tour

class InMemoryTourEnabledStore: TourEnabledStore {

    private var enabled = false

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun isEnabled(): Boolean = enabled
}
