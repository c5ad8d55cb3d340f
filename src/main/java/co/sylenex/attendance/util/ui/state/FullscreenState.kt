package co.sylenex.attendance.util.ui.state

import android.view.View
import android.view.ViewGroup

/**
 * StateView for a whole row or screen.
 */
object FullscreenState {

    /**
     * A StateView added to view; null when view is not a ViewGroup and so cannot host one.
     */
    fun create(view: View): StateView? = (view as? ViewGroup)?.let { StateView.create(it) }
}
