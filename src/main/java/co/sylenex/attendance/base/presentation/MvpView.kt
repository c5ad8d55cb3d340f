/*
 * View contract keyed by integer request codes, with default methods for errors and for returning
 * to the splash screen.
 */
package co.sylenex.attendance.base.presentation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.presentation.splash.SplashActivity

interface MvpView {
    fun setLoading(requestCode: Int, loading: Boolean)

    // Sends the user back to the splash screen
    fun showMessage(requestCode: Int) {
        val showSplash: (Activity?) -> Unit = {
            activity ->
            activity?.let {
                val intent = Intent(activity, SplashActivity::class.java)
                intent.putExtra("state", 2)
                startActivityOrClearTask(it, intent, true)
            }
        }

        // Only Activity and Fragment implementers navigate; a Fragment with a null activity, or
        // any other implementer, does nothing.
        when (this) {
            is Activity -> showSplash(this)
            is Fragment -> showSplash(this.activity)
        }
    }

    fun showErrorMessage(requestCode: Int, errorMessage: String) {
        // The default only ends loading; showing the message needs an override.
        setLoading(requestCode, false)
    }
}
