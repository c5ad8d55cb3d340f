/*
 * View callbacks for the selfie setting screen, adding an empty state and a staff list on top of
 * ProcessView.
 */
package co.sylenex.attendance.presentation.selfiesetting

import co.sylenex.attendance.base.presentation.ProcessView
import co.sylenex.attendance.data.dto.StaffModel

interface SelfieSettingView : ProcessView<SelfieSettingAction> {
    fun showEmptyState()
    fun showStaffList(staffs: List<StaffModel>)
}
