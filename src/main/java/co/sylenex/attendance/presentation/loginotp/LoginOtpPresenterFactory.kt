/*
 * Builds the OTP login presenter from its two repositories and the scheduler transformers,
 * returning it typed as the contract so callers depend only on the interface.
 */
package co.sylenex.attendance.presentation.loginotp

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.AuthRepository
import co.sylenex.attendance.network.api.VerificationRepository

class LoginOtpPresenterFactory {
  fun create(otpRepository: VerificationRepository,
      authRepository: AuthRepository,
      schedulerTransformers: SchedulerTransformers): LoginOtpContract {
    return LoginOtpPresenter(otpRepository, authRepository, schedulerTransformers)
  }
}
