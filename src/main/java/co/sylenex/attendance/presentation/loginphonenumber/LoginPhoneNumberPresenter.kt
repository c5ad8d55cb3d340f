/*
 * Looks up which login method a phone number uses and tells the view to move on with that method.
 */
package co.sylenex.attendance.presentation.loginphonenumber

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.LoginMethodRepository

class LoginPhoneNumberPresenter(schedulerTransformers: SchedulerTransformers,
    private val authMethodRepository: LoginMethodRepository
) : BasePresenter<LoginPhoneNumberView>(schedulerTransformers), LoginPhoneNumberContract {

  /**
   * Only the repository gets the normalized number. The view receives the number as typed, and
   * that raw value is what the next screens get.
   */
  override fun requestLoginMethods(phoneNumber: String) {
    execute(authMethodRepository.getLoginMethod(StringUtils.normalizePhoneNumber(phoneNumber)),
        LOAD_LOGIN_METHOD,
        success = {
          view?.navigateToNextStep(phoneNumber, it)
        }
    )
  }

  companion object LoginPhoneNumberPresenterCompanion {
    private const val LOAD_LOGIN_METHOD = 100
  }
}
