/*
 * Adapts TutoShowcase's listener so that dismissal sets the store's enabled flag to false and
 * completion sets it to true, then calls the matching optional hook.
 */
package co.sylenex.attendance.tour

import com.github.florent37.tutoshowcase.TutoShowcase

abstract class TourStepCallback(
    private val tourManager: TourEnabledStore
) : TutoShowcase.Listener {

    final override fun onDismissed() {
        tourManager.setEnabled(false)
        onTourDismissed()
    }

    final override fun onCompleted() {
        tourManager.setEnabled(true)
        onTourCompleted()
    }

    open fun onTourDismissed() {
    }

    open fun onTourCompleted() {
    }
}
