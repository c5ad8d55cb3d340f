/*
 * Declares the presenter operations bound to EditProfileView: loading location and schedule
 * choices, saving a ProfileForm, and terminating by id.
 */
package co.sylenex.attendance.presentation.editprofile

import co.sylenex.attendance.base.presentation.MvpPresenter
import co.sylenex.attendance.data.dto.ProfileForm

interface EditProfileContract : MvpPresenter<EditProfileView> {
    fun loadLocations()
    fun loadWorkSchedules()
    fun saveProfile(profileForm: ProfileForm)
    fun terminate(id: Long)
}
