/*
 * Lists the calls the screen makes on its presenter: loading industries and submitting a new
 * organization.
 */
package co.sylenex.attendance.presentation.createorganization

import co.sylenex.attendance.base.presentation.MvpPresenter

interface CreateOrganizationPresenterContract : MvpPresenter<CreateOrganizationView> {
    fun loadIndustries()
    fun createOrganization(userName: String, organizationName: String, email: String, industryId: Int)
}
