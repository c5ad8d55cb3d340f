/*
 * Declares the callback that receives the organization users returned once the invitations are
 * sent.
 */
package co.sylenex.attendance.presentation.onboardinginvitestaff

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.OrganizationUser

interface OnboardingInviteStaffView: MvpView {
    fun onStaffInvited(organizationUserList: List<OrganizationUser>)
}
