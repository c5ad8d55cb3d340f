/*
 * Holds a list of staff invitation inputs; Moshi generates its JSON adapter.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactList(var contacts: List<StaffInvitationInput>)
