/*
 * Presenter side of the phone number screen, which looks up the login method.
 */
package co.sylenex.attendance.presentation.loginphonenumber

import co.sylenex.attendance.base.presentation.MvpPresenter

interface LoginPhoneNumberContract : MvpPresenter<LoginPhoneNumberView> {
  fun requestLoginMethods(phoneNumber: String)
}
