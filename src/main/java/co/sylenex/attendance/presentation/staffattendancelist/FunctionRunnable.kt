/*
 * Wraps a Kotlin function as a Runnable, for the adapter's commit callbacks.
 */
package co.sylenex.attendance.presentation.staffattendancelist

internal class FunctionRunnable(private val f: () -> Unit) : Runnable {

    override fun run() {
        f()
    }
}
