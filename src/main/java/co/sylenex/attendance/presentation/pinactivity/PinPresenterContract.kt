/*
 * Operations the PIN screen calls on its presenter, one for each PIN flow.
 */
package co.sylenex.attendance.presentation.pinactivity

import co.sylenex.attendance.base.presentation.MvpPresenter

interface PinPresenterContract : MvpPresenter<PinView> {
    fun createPin(pin: String)
    fun updatePin(pin: String)
    fun verifyPin(pin: String)
}
