/*
 * Wraps a click callback so that clicks within minIntervalMillis of the last accepted click are
 * ignored; only accepted clicks reset the timer.
 */
package co.sylenex.attendance.common

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private var minIntervalMillis: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < minIntervalMillis) return

        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(view)
    }
}
