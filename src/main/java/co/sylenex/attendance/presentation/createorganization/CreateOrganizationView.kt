/*
 * Defines the callbacks the presenter uses to give the screen the industry list and the created
 * organization's ids.
 */
package co.sylenex.attendance.presentation.createorganization

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.entity.remote.IndustryResource

interface CreateOrganizationView : MvpView {
    fun showIndustries(industryList: List<IndustryResource>)
    fun onOrganizationCreated(organizationUserId: Long, organizationId: Long, owner: Boolean)
}
