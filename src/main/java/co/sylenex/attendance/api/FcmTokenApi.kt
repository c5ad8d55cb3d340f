package co.sylenex.attendance.api

import io.reactivex.Completable
import retrofit2.http.DELETE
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

    @DELETE("fcm_token")
    @FormUrlEncoded
    fun deleteFcmToken(
        @Field("device_token") token: String
    ): Completable
}
