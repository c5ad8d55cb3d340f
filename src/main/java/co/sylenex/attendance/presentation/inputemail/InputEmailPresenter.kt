/*
 * Turns an entered email into a ProfileForm, adding the active session's organization user id and
 * owner flag, and sends it through the repository's updateProfile. On success the returned Profile
 * goes to the view's applyState. If the view is detached, the result is dropped.
 */
package co.sylenex.attendance.presentation.inputemail

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.data.dto.ProfileForm
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ProfileRepository
import co.sylenex.attendance.capture.SessionStore

class InputEmailPresenter(
    private val sessionPreference: SessionStore,
    private val repository: ProfileRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<InputEmailView>(schedulerTransformers), InputEmailPresenterContract {

    override fun updateEmail(email: String) {
        val profileParams = ProfileForm(
            organizationUserId = sessionPreference.activeOrganizationUserId,
            email = email,
            isAdmin = sessionPreference.isActiveOrganizationOwner
        )

        // 103 is the request id the view receives in its loading callback
        executeRequest(
            repository.updateProfile(profileParams),
            103,
            onSuccess = {
                view?.applyState(it)
            })
    }

    companion object {

    }
}
