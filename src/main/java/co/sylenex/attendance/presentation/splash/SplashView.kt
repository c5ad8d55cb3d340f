/*
 * Callback the presenter uses to leave the splash once its work finishes.
 */
package co.sylenex.attendance.presentation.splash

import co.sylenex.attendance.base.presentation.MvpView

interface SplashView : MvpView {

    fun openNextScreen()

}
