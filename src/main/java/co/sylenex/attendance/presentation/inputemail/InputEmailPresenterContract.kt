package co.sylenex.attendance.presentation.inputemail

import co.sylenex.attendance.base.presentation.MvpPresenter

/**
 * Presenter operations the email dialog calls; the fragment validates an address before passing it
 * to updateEmail.
 */
interface InputEmailPresenterContract: MvpPresenter<InputEmailView> {
    fun updateEmail(email : String)
}
