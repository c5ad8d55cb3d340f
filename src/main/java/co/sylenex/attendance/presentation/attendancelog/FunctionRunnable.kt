/*
 * Wraps a Kotlin lambda as a Runnable for APIs such as AsyncListDiffer.submitList that take one.
 */
package co.sylenex.attendance.presentation.attendancelog

internal class FunctionRunnable(val f: () -> Unit) : Runnable {
    override fun run() {
        f.invoke()
    }
}
