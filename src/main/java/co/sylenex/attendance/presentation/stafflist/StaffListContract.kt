/*
 * MVP view contract for receiving unassigned staff and the staff list together with its search
 * keyword.
 */
package co.sylenex.attendance.presentation.stafflist

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.StaffModel

interface StaffListContract : MvpView {
    fun showUnassignedStaffs(staffs: List<StaffModel>)
    fun showStaffList(staffs: List<StaffModel>, keyword: String?)
}
