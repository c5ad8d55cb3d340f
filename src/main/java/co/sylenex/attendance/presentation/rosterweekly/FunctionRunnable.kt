/*
 * Wraps a Kotlin lambda so it can be passed where a Runnable is expected.
 */
package co.sylenex.attendance.presentation.rosterweekly

internal class FunctionRunnable(private val function: () -> Unit) : Runnable {

  override fun run() {
    function.invoke()
  }
}
