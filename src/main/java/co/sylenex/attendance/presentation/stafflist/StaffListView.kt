/*
 * MvpPresenter over StaffListContract that adds staff-removed, empty-state and message calls.
 */
package co.sylenex.attendance.presentation.stafflist

import co.sylenex.attendance.base.presentation.MvpPresenter

interface StaffListView : MvpPresenter<StaffListContract> {
    fun showStaffRemoved(staffId: Long)
    fun showEmptyState()
    fun showMessage(message: String)
}
