/*
 * Declares the hooks an activity-level tracker receives: Activity lifecycle steps, user actions
 * with optional callbacks, view interactions and fragment-manager attachment, on top of what
 * TourEnabledStore provides.
 */
package co.sylenex.attendance.tour

import android.app.Activity
import android.view.View

import androidx.fragment.app.FragmentManager

interface ActivityTracker : TourEnabledStore{

    fun trackScreenCreated(activity: Activity)

    fun trackScreenStopped(activity: Activity)

    fun trackScreenDestroyed(activity: Activity)

    fun trackScreenOpened(activity: Activity)

    fun trackScreenResumed(activity: Activity)

    fun trackScreenPaused(activity: Activity)

    fun trackScreenClosed(activity: Activity)

    /**
     * The callback is nullable, so implementations must handle callers that pass none.
     */
    fun trackActionWithCallback(activity: Activity, callback: (() -> Unit)?)

    fun trackActionWithDismiss(activity: Activity, callback: (() -> Unit)?)

    fun trackViewClick(activity: Activity, view: View?)

    fun trackViewLongClick(activity: Activity, view: View?)

    fun trackViewFocus(activity: Activity, view: View?)

    fun trackViewSelected(activity: Activity, view: View?)

    /**
     * Views come last as a vararg of nullable entries, so a call may pass no views or null ones,
     * and the callback must be given before them.
     */
    fun trackViewsShown(activity: Activity, callback: (() -> Unit)?, vararg view: View?)

    fun trackFragmentAttached(fragment: FragmentManager)
}
