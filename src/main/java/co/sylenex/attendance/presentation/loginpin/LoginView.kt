/*
 * Success callbacks that the PIN presenter invokes on its view.
 */
package co.sylenex.attendance.presentation.loginpin

import co.sylenex.attendance.base.presentation.MvpView

interface LoginView : MvpView {
    fun onLoginSuccess()

    fun onPinCreated()

    fun onPinVerified()
}
