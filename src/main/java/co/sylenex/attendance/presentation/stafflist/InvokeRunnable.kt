/*
 * Wraps a Kotlin lambda as a Runnable that invokes it on run.
 */
package co.sylenex.attendance.presentation.stafflist

internal class InvokeRunnable(private val action: () -> Unit) : Runnable {

    override fun run() {
        action.invoke()
    }
}
