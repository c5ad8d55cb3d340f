/*
 * Turns the activity's three PIN actions into network calls and calls the matching view method on
 * success. Each call carries a type code (3 login, 1 verify, 2 create), which the view's error
 * handler uses to tell failures apart. verifyPin goes through pinApi.createPin, and createPin goes
 * through pinApi.updatePin.
 */
package co.sylenex.attendance.presentation.loginpin

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.PinApi
import co.sylenex.attendance.network.api.AuthRepository
import co.sylenex.attendance.common.StringUtils

class LoginPinPresenter(
    private val pinApi: PinApi,
    private val authRepository: AuthRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<LoginView>(schedulerTransformers), LoginPinPresenterContract {

    override fun loginWithPin(phoneNumber: String, pin: String) {
        // The number is normalized before sending, and the PIN goes out as the verification code.
        val normalized = StringUtils.normalizePhoneNumber(phoneNumber)
        authRepository.loginUser(phoneNumber = normalized, verificationCode = pin)
            .executeSingle(type = 3) {
                // The safe call skips the callback when no view is attached.
                view?.onLoginSuccess()
            }
    }

    override fun verifyPin(pin: String) {
        pinApi.createPin(pin).executeCompletable(type = 1) {
            view?.onPinVerified()
        }
    }

    override fun createPin(pin: String) {
        pinApi.updatePin(pin).executeCompletable(type = 2) {
            view?.onPinCreated()
        }
    }

    companion object
}
