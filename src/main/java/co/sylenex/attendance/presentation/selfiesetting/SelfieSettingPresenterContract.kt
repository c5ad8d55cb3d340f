/*
 * Presenter contract for the selfie setting screen. It declares a filtered staff list call and a
 * selection call, on top of ProcessPresenter.
 */
package co.sylenex.attendance.presentation.selfiesetting

import co.sylenex.attendance.base.presentation.ProcessPresenter

interface SelfieSettingPresenterContract : ProcessPresenter<SelfieSettingView, SelfieSettingAction> {
    /**
     * Every filter is optional, and ascending defaults to true.
     */
    fun getStaffList(organizationId: Long, keyword: String? = null, locationIds: List<Long>? = null, scheduleIds: List<Long>? = null, invitationStatus: String? = null, ascending: Boolean = true)
    fun updateSelection(organisationId: Long, selectedIds: List<Long>)
}
