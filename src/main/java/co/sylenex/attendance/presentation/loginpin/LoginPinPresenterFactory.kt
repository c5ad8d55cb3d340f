/*
 * Builds the PIN presenter from its PIN API, auth repository and scheduler transformers, and
 * returns it typed as the contract so callers depend only on the interface.
 */
package co.sylenex.attendance.presentation.loginpin

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.PinApi
import co.sylenex.attendance.network.api.AuthRepository

class LoginPinPresenterFactory {
    fun createPresenter(
        pinApi: PinApi, authRepository: AuthRepository,
        schedulerTransformers: SchedulerTransformers
    ): LoginPinPresenterContract {
        return LoginPinPresenter(
            pinApi,
            authRepository,
            schedulerTransformers
        )
    }
}
