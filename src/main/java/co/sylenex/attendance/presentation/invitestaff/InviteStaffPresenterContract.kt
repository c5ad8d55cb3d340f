/*
 * Presenter operations the invite-staff screen calls: loadInitialData, and saveInvitation with a
 * type, message, optional organization id and flag.
 */
package co.sylenex.attendance.presentation.invitestaff

import co.sylenex.attendance.base.presentation.MvpPresenter

interface InviteStaffPresenterContract: MvpPresenter<InviteStaffView> {
    fun saveInvitation(type: String, message: String, organizationId: Long?, isEnabledTwilio: Boolean)
    fun loadInitialData()
}
