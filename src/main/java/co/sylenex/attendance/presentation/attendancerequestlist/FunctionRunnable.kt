/*
 * Adapts a Kotlin lambda to Runnable for AsyncListDiffer commit callbacks.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

internal class FunctionRunnable(private val callback: () -> Unit) : Runnable {
    override fun run() {
        callback.invoke()
    }
}
