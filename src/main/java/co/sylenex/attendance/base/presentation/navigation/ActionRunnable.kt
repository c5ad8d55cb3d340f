/*
 * Wraps a Kotlin lambda as a Runnable that invokes it on run().
 */
package co.sylenex.attendance.base.presentation.navigation

class ActionRunnable(private val action: () -> Unit) : Runnable {

    override fun run() {
        this.action()
    }
}
