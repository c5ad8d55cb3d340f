/*
 * Presents the create-organization screen. Both requests go through BasePresenter.executeRequest,
 * and results are passed to the view only if one is attached. The request code sent with each call
 * is what the view's setLoading and showErrorMessage switch on.
 */
package co.sylenex.attendance.presentation.createorganization

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.SettingsRepository
import co.sylenex.attendance.network.api.StaffRepository

class CreateOrganizationPresenter(
        schedulerTransformers: SchedulerTransformers,
        private val industryRepository: SettingsRepository,
        private val organizationUserRepository: StaffRepository
) : BasePresenter<CreateOrganizationView>(schedulerTransformers),
    CreateOrganizationPresenterContract {

    companion object {
        /**
         * Used for the industry load, so the activity changes no loading UI and shows no toast for
         * it.
         */
        const val REQUEST_FOR_NONE = -1
        const val REQUEST_FOR_CREATE_ORGANIZATION = 101
    }

    override fun loadIndustries() {
        executeRequest(industryRepository.getSettings(), REQUEST_FOR_NONE) { onSuccess ->
            getView()?.showIndustries(onSuccess)
        }
    }

    override fun createOrganization(userName: String, organizationName: String, email: String, industryId: Int) {
        // Null ids in the response are passed to the view as 0.
        executeRequest(organizationUserRepository.createStaff(userName, organizationName, email, industryId), REQUEST_FOR_CREATE_ORGANIZATION) { onSuccess ->
            getView()?.onOrganizationCreated(onSuccess.id ?: 0, onSuccess.organizationId ?: 0, onSuccess.isAdmin)
        }
    }
}
