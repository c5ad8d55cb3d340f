/*
 * View contract keyed by a PROCESS value instead of an integer, matching what BasePresenter2
 * passes to setLoading, showErrorMessage and onTokenExpired.
 */
package co.sylenex.attendance.base.presentation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.presentation.splash.SplashActivity

interface ProcessView<PROCESS> {
    fun setLoading(process: PROCESS?, loading: Boolean)

    fun showErrorMessage(process: PROCESS?, errorMessage: String) {
        // The default only ends loading for that process; showing errorMessage needs an override.
        setLoading(process, false)
    }

    // Sends the user back to the splash screen
    fun onTokenExpired(process: PROCESS?) {
        val showSplash: (Activity?) -> Unit = {
            activity ->
            activity?.let {
                val intent = Intent(activity, SplashActivity::class.java)
                intent.putExtra("state", 2)
                startActivityOrClearTask(it, intent, true)
            }
        }

        // Navigates only for an Activity, or for a Fragment with a non-null activity; other
        // implementers do nothing.
        when (this) {
            is Activity -> showSplash(this)
            is Fragment -> {
                showSplash(this.activity)
            }
        }
    }
}
