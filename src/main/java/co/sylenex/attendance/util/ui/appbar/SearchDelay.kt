package co.sylenex.attendance.util.ui.appbar

import android.view.View
import java.util.Timer
import java.util.TimerTask

/**
 * Runs a search after a delay on its Timer's background thread and posts it to the view's main
 * thread. Each new search cancels the pending one, so only the last of a burst runs. The timer
 * stops with stop (the view detaches) and starts again with start (the view attaches).
 */
class SearchDelay(private val view: View, private val delayMs: Long) {

    private var timer: Timer? = Timer()

    private var pendingSearch: TimerTask? = null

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

    fun start() {
        if (timer == null) timer = Timer()
    }

    fun stop() {
        pendingSearch?.cancel()
        pendingSearch = null
        timer?.cancel()
        timer = null
    }
}
