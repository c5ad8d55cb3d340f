package co.sylenex.attendance.presentation.staffselection

import co.sylenex.attendance.base.presentation.ProcessPresenter

interface StaffSelectionPresenterContract : ProcessPresenter<StaffSelectionView, StaffSelectionAction> {

    /**
     * Staff whose ids are in excludedIds are not to be listed; keyword and groupId may be null.
     */
    fun fetchStaffList(keyword: String?, groupId: Long?, excludedIds: LongArray)
}
