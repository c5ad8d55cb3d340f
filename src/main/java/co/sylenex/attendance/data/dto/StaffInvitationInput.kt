/*
 * Name and phone number for a staff invitation, both empty by default, sent as JSON or in a
 * Parcel.
 */
package co.sylenex.attendance.data.dto

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class StaffInvitationInput(
    var name: String = "",
    var phone_number: String = ""
): Parcelable
