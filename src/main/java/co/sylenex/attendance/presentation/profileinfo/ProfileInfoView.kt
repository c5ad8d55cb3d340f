/*
 * View side of the profile screen; showProfile receives the loaded Profile to render.
 */
package co.sylenex.attendance.presentation.profileinfo

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.Profile

interface ProfileInfoView : MvpView {
    fun showProfile(profileData: Profile)
}
