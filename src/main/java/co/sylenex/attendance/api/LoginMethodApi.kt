/*
 * Posts a phone number to the oauth/metode endpoint and returns the OauthMethod parsed from the
 * reply.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.OauthMethod
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginMethodApi {

    @FormUrlEncoded
    @POST("oauth/metode")
    fun getLoginMethod(
        @Field("phone_number") phoneNumber: String
    ): Single<OauthMethod>
}
