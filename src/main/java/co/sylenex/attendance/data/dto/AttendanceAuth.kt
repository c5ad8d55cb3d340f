/*
 * Holds the parsed authentication response: a nested token block with expiry and refresh values,
 * plus the user id, organization count and PIN flag.
 */
package co.sylenex.attendance.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttendanceAuth(
    val auth: Auth,
    val userId: Long,
    val totalOrganizations: Int,
    val isPinSet: Boolean
) {

    @JsonClass(generateAdapter = true)
    class Auth(
        val accessToken: String,
        val tokenType: String,
        val expiresIn: Long,
        val refreshToken: String,
        val createdAt: Long
    )
}
