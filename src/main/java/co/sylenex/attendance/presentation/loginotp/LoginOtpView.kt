/*
 * Callbacks the OTP presenter invokes when requests complete, succeed or return a code.
 */
package co.sylenex.attendance.presentation.loginotp

import co.sylenex.attendance.base.presentation.MvpView

interface LoginOtpView : MvpView {
  fun onOtpRequestComplete()
  fun onLoginSuccess()
  fun showOtpCode(otp: String, boolean: Boolean)

}
