/*
 * Adapts a Kotlin function into a Runnable that calls it on each run.
 */
package co.sylenex.attendance.presentation.workhours

internal class CallbackRunnable(
    private val callback: () -> Unit
) : Runnable {
    override fun run() {
        callback()
    }
}
