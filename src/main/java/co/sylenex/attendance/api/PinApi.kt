/*
 * Creates a PIN with POST, changes it with PATCH and checks it at pin/verify, all on paths with no
 * organisation id. Each call only completes or fails.
 */
package co.sylenex.attendance.api

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PATCH
import retrofit2.http.POST

interface PinApi {

    @FormUrlEncoded
    @PATCH("pin")
    fun updatePin(@Field("pin") pin: String): Completable

    @FormUrlEncoded
    @POST("pin")
    fun createPin(@Field("pin") pin: String): Completable

    @FormUrlEncoded
    @POST("pin/verify")
    fun verifyPin(@Field("pin") pin: String): Completable
}
