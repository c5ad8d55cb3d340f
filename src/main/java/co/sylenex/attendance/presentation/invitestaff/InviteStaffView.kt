/*
 * Callbacks through which the presenter updates the invite-staff screen with organization info,
 * its list of locations, or a text message.
 */
package co.sylenex.attendance.presentation.invitestaff

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.OrganizationInfo
import co.sylenex.attendance.model.OrganizationLocation

interface InviteStaffView: MvpView {
    fun showInvitedStaff(organizationInfo: OrganizationInfo)
    fun showLocations(locations: List<OrganizationLocation>)
    fun showMessage(message: String)
}
