/*
 * Invitation form state plus an optional location; twilio is fixed at construction and defaults to
 * false.
 */
package co.sylenex.attendance.data.dto

data class InviteStaffData(
    var staffInvitationInput: StaffInvitationInput = StaffInvitationInput(),
    var locationId: Long? = null,
    var locationName: String? = null,
    val twilio: Boolean = false
)
