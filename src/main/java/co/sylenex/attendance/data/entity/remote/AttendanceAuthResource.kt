/*
 * Models the auth response resource: token fields, expiry and creation numbers, the user id, an
 * organisation count, a step value and whether a PIN is set. Each field reads from its snake_case
 * JSON attribute and stays null when that attribute is absent. Equality, hashing and the text form
 * cover exactly these nine properties.
 */
package co.sylenex.attendance.data.entity.remote

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "Auth")
class AttendanceAuthResource(
    @field:Json(name = "access_token") val accessToken: String? = null,
    @field:Json(name = "token_type") val tokenType: String? = null,
    @field:Json(name = "expires_in") val expiresIn: Long? = null,
    @field:Json(name = "refresh_token") val refreshToken: String? = null,
    @field:Json(name = "created_at") val createdAt: Long? = null,
    @field:Json(name = "user_id") val userId: Long? = null,
    @field:Json(name = "total_organisations") val totalOrganizations: Int? = null,
    @field:Json(name = "step") val step: String? = null,
    @field:Json(name = "is_pin_set") val isPinSet: Boolean? = null,
) : Resource() {

    /**
     * Only the nine declared properties are compared; nothing inherited from Resource takes part.
     */
    override fun equals(other: Any?): Boolean = this === other || (
            other is AttendanceAuthResource && accessToken == other.accessToken
                    && tokenType == other.tokenType
                    && expiresIn == other.expiresIn
                    && refreshToken == other.refreshToken
                    && createdAt == other.createdAt
                    && userId == other.userId
                    && totalOrganizations == other.totalOrganizations
                    && step == other.step
                    && isPinSet == other.isPinSet)

    /**
     * Nullable fields, including the Long and Int ones and isPinSet, hash to 0 when null, so a
     * resource with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + tokenType.hashCode()
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + totalOrganizations.hashCode()
        result = 31 * result + step.hashCode()
        result = 31 * result + isPinSet.hashCode()
        return result
    }

    /**
     * Lists the nine fields in declaration order, each separated by a comma and a space.
     */
    override fun toString(): String = "AttendanceAuthResource(accessToken=$accessToken," +
            " tokenType=$tokenType," +
            " expiresIn=$expiresIn," +
            " refreshToken=$refreshToken," +
            " createdAt=$createdAt," +
            " userId=$userId," +
            " totalOrganizations=$totalOrganizations," +
            " step=$step," +
            " isPinSet=$isPinSet)"
}
