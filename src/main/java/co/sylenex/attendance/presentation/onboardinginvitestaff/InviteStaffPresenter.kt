/*
 * Declares the presenter contract for the staff-invite onboarding screen: sending invitations,
 * then assigning the returned user ids to a location and scheduler.
 */
package co.sylenex.attendance.presentation.onboardinginvitestaff

import co.sylenex.attendance.base.presentation.MvpPresenter
import co.sylenex.attendance.data.dto.StaffInvitationInput

interface InviteStaffPresenter: MvpPresenter<OnboardingInviteStaffView> {
    fun inviteStaff(staffList: ArrayList<StaffInvitationInput>)

    fun assignStaff(organizationUserIdList: List<Long>, locationId: Long?, schedulerId: Long?)
}
