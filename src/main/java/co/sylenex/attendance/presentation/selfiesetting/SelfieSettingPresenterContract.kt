package co.sylenex.attendance.presentation.selfiesetting

import co.sylenex.attendance.base.presentation.ProcessPresenter

interface SelfieSettingPresenterContract : ProcessPresenter<SelfieSettingView, SelfieSettingAction> {
    /**
     * Every filter and the page token are optional, and showAll defaults to true.
     */
    fun getStaffList(organisationId: Long, keyword: String? = null, selectedIds: List<Long>? = null, excludedIds: List<Long>? = null, pageToken: String? = null, showAll: Boolean = true)
    fun updateSelection(organisationId: Long, selectedIds: List<Long>)
}
