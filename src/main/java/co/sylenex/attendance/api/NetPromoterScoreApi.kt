/*
 * Submits a staff member's integer rate for the organisation as a form post; the Completable only
 * reports success or failure.
 */
package co.sylenex.attendance.api

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface NetPromoterScoreApi {
    @FormUrlEncoded
    @POST("staff/organisations/{organization_id}/net_promoter_score")
    fun submitNps(
        @Path("organization_id") organizationId: Long,
        @Field("rate") rate: Int
    ): Completable
}
