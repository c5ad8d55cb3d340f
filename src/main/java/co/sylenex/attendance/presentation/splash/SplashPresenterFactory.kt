/*
 * Builds a SplashPresenter from its four dependencies, passed in constructor order, and returns it
 * as the contract type, so callers depend only on SplashPresenterContract.
 */
package co.sylenex.attendance.presentation.splash

import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.AuthRepository
import co.sylenex.attendance.api.FcmTokenApi

class SplashPresenterFactory {

    fun createSplashPresenter(
        sessionPreference: SessionStore,
        authRepository: AuthRepository,
        fcmTokenApi: FcmTokenApi,
        schedulerTransformers: SchedulerTransformers
    ): SplashPresenterContract = SplashPresenter(
        sessionPreference,
        authRepository,
        fcmTokenApi,
        schedulerTransformers
    )
}
