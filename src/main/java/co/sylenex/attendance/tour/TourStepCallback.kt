package co.sylenex.attendance.tour

import e.f.b.a.d_2

abstract class TourStepCallback(
    private val tourManager: TourEnabledStore
) : d_2 {

    /**
     * The enabled flag is set before the subclass hook runs, so the hook reads the updated value:
     * false here, true after completion.
     */
    override fun e0() {
        tourManager.setEnabled(false)
        onDismissed()
    }

    override fun u0() {
        tourManager.setEnabled(true)
        onCompleted()
    }

    open fun onDismissed() {
    }

    open fun onCompleted() {
    }
}
