/*
 * Creates the phone number presenter from scheduler transformers and the login method repository,
 * exposing it only through the contract interface.
 */
package co.sylenex.attendance.presentation.loginphonenumber

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.LoginMethodRepository

class LoginPhoneNumberPresenterFactory {
  fun create(schedulerTransformers: SchedulerTransformers,
      authMethodRepository: LoginMethodRepository): LoginPhoneNumberContract {
    return LoginPhoneNumberPresenter(schedulerTransformers, authMethodRepository)
  }
}
