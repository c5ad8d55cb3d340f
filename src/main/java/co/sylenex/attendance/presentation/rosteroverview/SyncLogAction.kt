/*
 * Success callback for the roster sync, which only writes a debug log.
 */
package co.sylenex.attendance.presentation.rosteroverview

import timber.log.Timber

object SyncLogAction : () -> Unit {
    override fun invoke() {
        Timber.d("roster successfully synced")
    }
}
