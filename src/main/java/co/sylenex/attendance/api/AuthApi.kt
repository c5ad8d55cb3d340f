/*
 * Posts OAuth token requests. loginWithIdToken and refreshToken share the oauth/token endpoint and
 * are told apart by grant_type. revokeToken posts a token and a type hint to oauth/revoke and
 * completes without a body.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.AttendanceAuthResource
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {
    /**
     * A null idToken or pin is dropped from the form, so either may be left out.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun loginWithIdToken(
        @Field("id_token") idToken: String?,
        @Field("phone_number") phoneNumber: String,
        @Field("grant_type") grantType: String,
        @Field("pin") pinNumber: String?
    ): Single<AttendanceAuthResource>

    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshToken(@Field("refresh_token") refreshToken: String,
                     @Field("grant_type") grantType: String): Single<AttendanceAuthResource>

    @FormUrlEncoded
    @POST("oauth/revoke")
    fun revokeToken(@Field("token") accessToken: String,
                    @Field("token_type_hint") hint: String): Completable
}
