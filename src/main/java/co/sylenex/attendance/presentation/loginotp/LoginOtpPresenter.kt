/*
 * Runs the OTP login requests through the base presenter and passes results to the attached view,
 * which may be absent, so every callback uses a safe call. Each request carries its own integer
 * code so the view can tell which one is loading or failing.
 */
package co.sylenex.attendance.presentation.loginotp

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.AuthRepository
import co.sylenex.attendance.network.api.VerificationRepository

class LoginOtpPresenter(
  private val repository: VerificationRepository,
  private val authRepository: AuthRepository,
  schedulerTransformers: SchedulerTransformers
) : BasePresenter<LoginOtpView>(schedulerTransformers), LoginOtpContract {

  /**
   * The phone number is normalized before it is sent, and a received code is shown with the flag
   * true, while verification results use false.
   */
  override fun requestOtp(phoneNumber: String) {
    executeSingle(
        single = repository.requestOtp(StringUtils.normalizePhoneNumber(phoneNumber)),
        code = LOGIN_OTP_REQUEST,
        onSuccess = { view?.showOtpCode(it, true) },
        onComplete = { view?.onOtpRequestComplete() })
  }

  override fun loginWithToken(phoneNumber: String, authenticationToken: String) {
    execute(authRepository.loginUser(StringUtils.normalizePhoneNumber(phoneNumber),
        authenticationToken), LOGIN_WITH_TOKEN) {
      view?.onLoginSuccess()
    }
  }

  override fun verifyOtp(otp: String) {
    execute(repository.verifyOtp(otp), VERIFY_OTP_REQUEST) {
      view?.showOtpCode(it, false)
    }
  }

  companion object LoginOtpPresenterCompanion {
    private const val LOGIN_OTP_REQUEST = 100
    private const val VERIFY_OTP_REQUEST = 101
    private const val LOGIN_WITH_TOKEN = 102
  }
}
