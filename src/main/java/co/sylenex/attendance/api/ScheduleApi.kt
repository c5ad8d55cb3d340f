/*
 * Retrofit interface for an organisation's attendance schedules: list, fetch, create, update,
 * delete and invite users. The list, fetch, create and update calls emit WorkScheduleResource data
 * through Single, while delete and both invite calls return Completable, so only success or error
 * reaches the caller. Endpoints written as full URLs bypass the client's base URL, while relative
 * ones resolve against it. Create, update and inviteSchedule take a caller-built RequestBody, so
 * the caller decides how the body is encoded.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.WorkScheduleResource
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ScheduleApi {

    @GET("admin/organisations/{organization_id}/attendance_schedules#pagelimit")
    fun getSchedules(@Path("organization_id") organizationId: Long): Single<List<WorkScheduleResource>>

    /**
     * Absolute URL, so Retrofit ignores the configured base URL for this call; both ids are
     * substituted into the path.
     */
    @GET("https://api-attendance.example/api/v2/admin/organisations/{organization_id}/attendance_schedules/{schedule_id}")
    fun getSchedule(@Path("organization_id") organizationId: Long,
                    @Path("schedule_id") scheduleId: Long): Single<WorkScheduleResource>

    /**
     * Retrofit leaves device_time out of the query when dateTime is null; the same holds for every
     * device_time parameter below.
     */
    @POST("https://api-attendance.example/api/v2/admin/organisations/{organization_id}/attendance_schedules#pagelimit")
    fun createSchedule(@Path("organization_id") organizationId: Long,
                       @Query("device_time") dateTime: String?,
                       @Body requestBody: RequestBody): Single<WorkScheduleResource>

    @PUT("https://api-attendance.example/api/v2/admin/organisations/{organization_id}/attendance_schedules/{schedule_id}")
    fun updateSchedule(@Path("organization_id") organizationId: Long,
                       @Path("schedule_id") scheduleId: Long,
                       @Query("device_time") dateTime: String?,
                       @Body requestBody: RequestBody): Single<WorkScheduleResource>

    /**
     * Relative path, unlike getSchedule, so this delete goes to the client's base URL; Completable
     * means no response body is parsed.
     */
    @DELETE("admin/organisations/{organization_id}/attendance_schedules/{schedule_id}")
    fun deleteSchedule(@Path("organization_id") organizationId: Long,
                       @Path("schedule_id") scheduleId: Long): Completable

    /**
     * Form-encoded: each id in users is sent as its own organisation_user_ids[] field, so an empty
     * list sends no ids, only effective_start_date.
     */
    @FormUrlEncoded
    @PUT("admin/organisations/{organization_id}/attendance_schedules/{schedule_id}/invites")
    fun inviteUsersToSchedule(@Path("organization_id") organizationId: Long,
                              @Path("schedule_id") scheduleId: Long,
                              @Query("device_time") dateTime: String?,
                              @Field("effective_start_date") effectiveStartDate: String,
                              @Field("organisation_user_ids[]") users: List<Long>): Completable

    /**
     * Invites through a POST with a caller-built body instead of form fields, whereas
     * inviteUsersToSchedule uses PUT on the plural invites path.
     */
    @POST("https://api-attendance.example/api/v2/admin/organisations/{organization_id}/attendance_schedules/{schedule_id}/invite")
    fun inviteSchedule(@Path("organization_id") organizationId: Long,
                       @Path("schedule_id") scheduleId: Long,
                       @Query("device_time") dateTime: String?,
                       @Body requestBody: RequestBody
    ): Completable
}
