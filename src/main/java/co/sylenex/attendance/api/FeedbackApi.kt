/*
 * Posts admin feedback of a given type. The optional fields default to null and Retrofit omits
 * null fields, so a caller passes only those that fit the feedback type.
 */
package co.sylenex.attendance.api

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface FeedbackApi {
    @FormUrlEncoded
    @POST("admin/organisations/{organization_id}/feedback")
    fun sendFeedback(@Path("organization_id") organizationId: Long,
                     @Field("feedback_type") feedbackType: String,
                     @Field("like") like: Boolean? = null,
                     @Field("features") features: String? = null,
                     @Field("comment") comment: String? = null,
                     @Field("ratings") ratings: Int? = null): Completable
}
