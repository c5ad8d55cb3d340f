/*
 * Presenter operations for OTP login: requesting a code, verifying it, and logging in with a
 * token.
 */
package co.sylenex.attendance.presentation.loginotp

import co.sylenex.attendance.base.presentation.MvpPresenter

interface LoginOtpContract : MvpPresenter<LoginOtpView> {
  fun requestOtp(phoneNumber: String)

  fun loginWithToken(phoneNumber: String, authenticationToken: String)

  fun verifyOtp(otp: String)
}
