/*
 * Adds to MvpView the callback that receives the mapped list of absent staff.
 */
package co.sylenex.attendance.presentation.staffabsent

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.AbsentOrganizationUser

interface StaffAbsentView : MvpView {
    fun showStaffAbsent(staffs: List<AbsentOrganizationUser>)
}
