/*
 * One presenter call for the invite preview screen: save a user's schedule and location
 * assignment.
 */
package co.sylenex.attendance.presentation.onboardingpreviewinvitestaff

import co.sylenex.attendance.base.presentation.MvpPresenter

interface OnboardingPreviewInviteStaffContract : MvpPresenter<OnboardingPreviewInviteStaffView> {
    fun saveScheduleAndLocation(assignmentId: Long, scheduleId: Long, locationId: Long)
}
