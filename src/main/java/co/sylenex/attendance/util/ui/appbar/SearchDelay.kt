package co.sylenex.attendance.util.ui.appbar

import android.view.View
import java.util.Timer
import java.util.TimerTask

/**
 * Runs a search after a delay on its Timer's background thread and posts it to the view's main
 * thread. Each new search cancels the pending one, so only the last of a burst runs. The timer
 * stops when the view detaches and starts again when it attaches.
 */
class SearchDelay(private val view: View, private val delayMs: Long) : View.OnAttachStateChangeListener {

    private var timer: Timer? = Timer()

    private var pendingSearch: TimerTask? = null

    init {
        view.addOnAttachStateChangeListener(this)
    }

    fun submit(search: () -> Unit) {
        pendingSearch?.cancel()
        val task = object : TimerTask() {
            override fun run() {
                view.post(search)
            }
        }
        pendingSearch = task
        timer?.schedule(task, delayMs)
    }

    override fun onViewAttachedToWindow(v: View) {
        if (timer == null) timer = Timer()
    }

    override fun onViewDetachedFromWindow(v: View) {
        pendingSearch?.cancel()
        pendingSearch = null
        timer?.cancel()
        timer = null
    }
}
