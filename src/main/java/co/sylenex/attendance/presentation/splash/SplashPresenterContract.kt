/*
 * Splash actions the view triggers; SplashPresenter ends each by opening the next screen.
 */
package co.sylenex.attendance.presentation.splash

import co.sylenex.attendance.base.presentation.MvpPresenter

interface SplashPresenterContract : MvpPresenter<SplashView> {
    fun logout()
    fun waitAndNavigate()
    fun refreshSession()
}
