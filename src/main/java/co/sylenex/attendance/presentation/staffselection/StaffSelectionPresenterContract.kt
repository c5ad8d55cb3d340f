package co.sylenex.attendance.presentation.staffselection

import co.sylenex.attendance.base.presentation.ProcessPresenter

interface StaffSelectionPresenterContract : ProcessPresenter<StaffSelectionView, StaffSelectionAction> {

    /**
     * Only staff whose ids are in filterUserIds are listed; every argument may be null.
     */
    fun loadStaffs(query: String?, filterLocationId: Long?, filterUserIds: LongArray?)
}
