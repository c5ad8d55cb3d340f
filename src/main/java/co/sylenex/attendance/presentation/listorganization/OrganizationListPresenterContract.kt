/*
 * Presenter contract for the organization list: MvpPresenter plus PagingView members, a load entry
 * point and selection by organization id.
 */
package co.sylenex.attendance.presentation.listorganization

import co.sylenex.attendance.base.presentation.MvpPresenter
import co.sylenex.attendance.base.presentation.PagingView

interface OrganizationListPresenterContract : MvpPresenter<OrganizationListView>, PagingView {
    fun loadOrganizations()
    fun selectOrganization(id: Long?)
}
