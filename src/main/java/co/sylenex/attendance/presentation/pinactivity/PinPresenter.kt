/*
 * Sends PIN create, update and verify requests through PinApi and, on success, tells the view
 * which step finished. Each request is tagged with one of the code constants below, which
 * PinActivity compares against in showErrorMessage.
 */
package co.sylenex.attendance.presentation.pinactivity

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.api.PinApi
import co.sylenex.attendance.di.factory.SchedulerTransformers

class PinPresenter(
    private val pinApi: PinApi,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<PinView>(schedulerTransformers), PinPresenterContract {

    override fun createPin(pin: String) {
        val observable = pinApi.createPin(pin)
        execute(observable, CREATE_PIN, actionSuccess = {
            view?.onVerifyPinSuccess()
        })
    }

    override fun updatePin(pin: String) {
        val observable = pinApi.updatePin(pin)
        execute(observable, UPDATE_PIN, actionSuccess = {
            view?.onUpdatePinSuccess()
        })
    }

    override fun verifyPin(pin: String) {
        val observable = pinApi.verifyPin(pin)
        // A successful verify does not finish the screen; instead it moves the view into update
        // mode.
        execute(observable, VERIFY_PIN, actionSuccess = {
            view?.switchToUpdateMode()
        })
    }

    companion object {
        const val CREATE_PIN = 1
        const val UPDATE_PIN = 2
        const val VERIFY_PIN = 3
    }
}
