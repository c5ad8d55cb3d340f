/*
 * Lists what the profile screen can ask of its presenter, with each operation keyed by user id.
 */
package co.sylenex.attendance.presentation.profile

import co.sylenex.attendance.base.presentation.MvpPresenter

interface ProfilePresenterContract : MvpPresenter<ProfileView> {
  fun refreshProfile(userId: Long)
  fun uploadAvatar(userId: Long, bytes: ByteArray)
  fun syncProfile(userId: Long)
}
