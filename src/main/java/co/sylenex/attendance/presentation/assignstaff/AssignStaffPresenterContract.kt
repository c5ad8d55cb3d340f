/*
 * Presenter contract for assigning staff, built on ProcessPresenter with AssignStaffView and
 * AssignStaffEvent. It adds one call that submits user schedule forms for an office and a
 * schedule.
 */
package co.sylenex.attendance.presentation.assignstaff

import co.sylenex.attendance.base.presentation.ProcessPresenter
import co.sylenex.attendance.data.dto.UserScheduleForm

interface AssignStaffPresenterContract : ProcessPresenter<AssignStaffView, AssignStaffEvent> {
    fun assignStaff(officeId: Long, scheduleId: Long, userScheduleForms: List<UserScheduleForm>)
}
