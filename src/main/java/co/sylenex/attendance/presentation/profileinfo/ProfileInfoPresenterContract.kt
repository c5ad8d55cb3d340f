/*
 * Presenter side of the profile screen; loadProfile takes the user id to fetch.
 */
package co.sylenex.attendance.presentation.profileinfo

import co.sylenex.attendance.base.presentation.MvpPresenter

interface ProfileInfoPresenterContract : MvpPresenter<ProfileInfoView> {
    fun loadProfile(organizationUserId: Long)
}
