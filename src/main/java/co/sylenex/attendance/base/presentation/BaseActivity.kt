/*
 * Base activity that caches bar and display sizes on first use, lets subclasses block or restore
 * touch on the whole window, maps the toolbar home button to back, and sends title changes to the
 * support action bar.
 */
package co.sylenex.attendance.base.presentation

import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import co.sylenex.attendance.ext.getDisplayHeight
import co.sylenex.attendance.ext.getDisplayWidth
import co.sylenex.attendance.ext.getNavigationBarHeight
import co.sylenex.attendance.ext.getStatusBarHeight

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Measured once on first read and then reused; getTitleResId and getSubtitleResId return these
     * cached values.
     */
    private val titleRes by lazy {
        getNavigationBarHeight()
    }
    private val subtitleRes by lazy {
        getStatusBarHeight()
    }
    private val displayHeight by lazy { getDisplayHeight() }
    private val displayWidth by lazy { getDisplayWidth() }

    // true makes the window touchable again, false blocks touch input
    fun setTouchBlocked(isTouchable: Boolean) {
        if (isTouchable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            // Giving FLAG_NOT_TOUCHABLE as both value and mask changes only that bit and leaves
            // the other window flags as they were.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home id is the action bar's up button; returning true marks the event as
            // handled.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setTitle(titleId: Int) {
        // super is not called, so only the support action bar title changes, and with no action
        // bar nothing happens.
        supportActionBar?.setTitle(titleId)
    }

    override fun setTitle(title: CharSequence) {
        supportActionBar?.setTitle(title)
    }

    fun getTitleResId(): Int = titleRes

    fun getSubtitleResId(): Int = subtitleRes

}
