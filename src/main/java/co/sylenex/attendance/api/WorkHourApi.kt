/*
 * Retrofit interface to list, create, update and delete an organisation's office-hour definitions.
 * Create and update send the same seven form fields, and update also takes the row id in its path.
 * Every path here is relative, so each call resolves against the client's base URL. The list and
 * write calls return WorkHoursResource data through Single, while delete returns Completable.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.WorkHoursResource
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface WorkHourApi {

    @GET("admin/organisations/{organization_id}/attendance_office_hours#pagelimit")
    fun getWorkHours(@Path("organization_id") organizationId: Long): Single<List<WorkHoursResource>>

    /**
     * Booleans are form-encoded in their string form, true or false. The recess times are non-null
     * Strings, so they are sent even when recess is false.
     */
    @FormUrlEncoded
    @POST("admin/organisations/{organization_id}/attendance_office_hours#pagelimit")
    fun createWorkHour(@Path("organization_id") organizationId: Long,
                       @Field("name") name: String,
                       @Field("holiday") holiday: Boolean,
                       @Field("work_start") workStart: String,
                       @Field("work_end") workEnd: String,
                       @Field("recess") recess: Boolean,
                       @Field("recess_start") recessStart: String,
                       @Field("recess_end") recessEnd: String): Single<WorkHoursResource>

    /**
     * Takes the same fields as createWorkHour; the work_hour_id path segment selects the row to
     * replace.
     */
    @FormUrlEncoded
    @PUT("admin/organisations/{organization_id}/attendance_office_hours/{work_hour_id}")
    fun updateWorkHour(@Path("organization_id") organizationId: Long,
                       @Path("work_hour_id") workHourId: Long,
                       @Field("name") name: String,
                       @Field("holiday") holiday: Boolean,
                       @Field("work_start") workStart: String,
                       @Field("work_end") workEnd: String,
                       @Field("recess") recess: Boolean,
                       @Field("recess_start") recessStart: String,
                       @Field("recess_end") recessEnd: String): Single<WorkHoursResource>


    /**
     * Completable, so only success or error reaches the caller and no body is parsed.
     */
    @DELETE("admin/organisations/{organization_id}/attendance_office_hours/{work_hour_id}")
    fun deleteWorkHour(@Path("organization_id") organization_id: Long,
                       @Path("work_hour_id") workHourId: Long) : Completable

}
