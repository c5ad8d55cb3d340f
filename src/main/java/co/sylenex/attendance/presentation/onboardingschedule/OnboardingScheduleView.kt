/*
 * Callbacks the presenter drives: showing loaded work hours and navigating to staff invitation.
 */
package co.sylenex.attendance.presentation.onboardingschedule

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.WorkHour

interface OnboardingScheduleView : MvpView {

  fun navigateToInviteStaff(scheduleId: Long?)

  fun showWorkHours(workHours: List<WorkHour>)
}
