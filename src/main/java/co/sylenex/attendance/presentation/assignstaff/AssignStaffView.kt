/*
 * View contract for assigning staff, adding a success callback to ProcessView.
 */
package co.sylenex.attendance.presentation.assignstaff

import co.sylenex.attendance.base.presentation.ProcessView

interface AssignStaffView : ProcessView<AssignStaffEvent> {
    fun showSuccess()
}
