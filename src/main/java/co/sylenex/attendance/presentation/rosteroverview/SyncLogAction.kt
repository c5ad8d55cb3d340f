package co.sylenex.attendance.presentation.rosteroverview

/**
 * Success callback for the roster sync. It only logs and leaves the view unchanged.
 */
object SyncLogAction : () -> Unit {
    override fun invoke() {
        n.a.a.a("roster successfully synced")
    }
}
