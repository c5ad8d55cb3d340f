/*
 * Lists the three PIN operations the activity can ask its presenter to run.
 */
package co.sylenex.attendance.presentation.loginpin

import co.sylenex.attendance.base.presentation.MvpPresenter

interface LoginPinPresenterContract : MvpPresenter<LoginView> {
    fun loginWithPin(phoneNumber: String, pin: String)
    fun verifyPin(pin: String)
    fun createPin(pin: String)
}
