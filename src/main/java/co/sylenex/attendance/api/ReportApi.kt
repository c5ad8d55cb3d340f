/*
 * Requests summary or detail reports for a date range, recipient emails, users and locations. Both
 * calls send identical forms, differ only in path, and complete without a body.
 */
package co.sylenex.attendance.api

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface ReportApi {
    /**
     * Each list element is sent as its own emails[], organisation_user_ids[] or location_ids[]
     * field, and an empty list contributes no field.
     */
    @FormUrlEncoded
    @POST("admin/organisations/{organization_id}/reports/summary_report")
    fun requestSummaryReport(
        @Path("organization_id") organizationId: Long,
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String,
        @Field("emails[]") emails: List<String>,
        @Field("organisation_user_ids[]") organisationUserIds: List<Long>,
        @Field("location_ids[]") organisationLocationIds: List<Long>
    ): Completable

    @FormUrlEncoded
    @POST("admin/organisations/{organization_id}/reports/detail_report")
    fun requestDetailReport(
        @Path("organization_id") organizationId: Long,
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String,
        @Field("emails[]") emails: List<String>,
        @Field("organisation_user_ids[]") organisationUserIds: List<Long>,
        @Field("location_ids[]") organisationLocationIds: List<Long>
    ): Completable
}
