/*
 * Callbacks the organization presenter drives: showOrganizations receives each PagedList with a
 * first-page flag, and onOrganizationSelected receives the user id, organization id and owner
 * flag.
 */
package co.sylenex.attendance.presentation.listorganization

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.OrganizationModel
import androidx.paging.PagedList

interface OrganizationListView : MvpView {
    fun showOrganizations(organizationList: PagedList<OrganizationModel>, isFirstPage: Boolean)
    fun onOrganizationSelected(organizationUserId: Long, organizationId: Long, isOwner: Boolean)
}
