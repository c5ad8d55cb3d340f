/*
 * Lets the presenter send the view on to the next step with the resolved login method.
 */
package co.sylenex.attendance.presentation.loginphonenumber

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.VerificationMethod

interface LoginPhoneNumberView : MvpView {

  fun navigateToNextStep(phoneNumber: String, loginMethod: VerificationMethod)

}
