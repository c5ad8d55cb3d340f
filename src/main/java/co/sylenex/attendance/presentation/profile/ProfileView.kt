/*
 * The screen side has a single job: render a loaded profile.
 */
package co.sylenex.attendance.presentation.profile

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.Profile

interface ProfileView : MvpView {
  fun showProfile(profile: Profile)
}
