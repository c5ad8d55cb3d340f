package co.sylenex.attendance.api

import io.reactivex.Completable
import retrofit2.http.HTTP
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FcmTokenApi {
    /**
     * Registration and deletion share the fcm_token path and the device_token field name.
     */
    @FormUrlEncoded
    @POST("fcm_token")
    fun registerFcmToken(
        @Field("device_token") token: String
    ): Completable

    // A form body on DELETE needs hasBody; a plain @DELETE takes no @FormUrlEncoded body.
    @HTTP(method = "DELETE", path = "fcm_token", hasBody = true)
    @FormUrlEncoded
    fun deleteFcmToken(
        @Field("device_token") token: String
    ): Completable
}
