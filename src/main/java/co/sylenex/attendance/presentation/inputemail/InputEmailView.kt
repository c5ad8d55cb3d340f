package co.sylenex.attendance.presentation.inputemail

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.Profile

/**
 * View callback that receives the profile returned after an email update.
 */
interface InputEmailView : MvpView {
    fun applyState(profileData: Profile)
}
