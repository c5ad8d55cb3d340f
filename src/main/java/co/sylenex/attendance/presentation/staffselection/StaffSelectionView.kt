/*
 * View for the staff-selection screen, which receives the staff list together with the keyword it
 * was loaded for.
 */
package co.sylenex.attendance.presentation.staffselection

import co.sylenex.attendance.base.presentation.ProcessView
import co.sylenex.attendance.data.dto.StaffModel

interface StaffSelectionView : ProcessView<StaffSelectionAction> {

  fun showStaffList(staffList: List<StaffModel>, keyword: String)
}
