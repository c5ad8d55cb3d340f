/*
 * Declares the Retrofit calls for attendance clocks: staff clock posts with or without a file,
 * staff and admin reads of one clock or of the clocks for an office hour and date, admin activity
 * views, and the staff dashboard log. Each call returns a Single that sends the request when
 * subscribed. With the RxJava 2 call adapter, the Single fails with an HttpException on a non-2xx
 * reply.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.AttendanceClockResource
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API service for Attendance Clock operations.
 * 
 * Provides endpoints for:
 * - Fetching attendance logs
 * - Clock in/out operations
 * - Activity management
 * - Schedule-related clock operations
 */
interface AttendanceClockApi {
    
    /**
     * An absolute URL, so Retrofit ignores the base URL here and calls the v2 API; the other paths
     * in this interface resolve against the base URL.
     */
    @GET("https://api.attendance.example/api/v2/staff/organisations/{organization_id}/dashboard/logs")
    fun getDashboardLogs(
        @Path("organization_id") organizationId: Long,
        @Query("device_time") deviceTime: String
    ): Single<List<AttendanceClockResource>>
    
    @Multipart
    @POST("staff/organisations/{organization_id}/attendance_clocks#pagelimit")
    fun uploadClock(
        @Path("organization_id") organizationId: Long,
        @PartMap hashMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): Single<AttendanceClockResource>
    
    /**
     * Same endpoint and field map as uploadClock, without the file part.
     */
    @Multipart
    @POST("staff/organisations/{organization_id}/attendance_clocks#pagelimit")
    fun submitClock(
        @Path("organization_id") organizationId: Long,
        @PartMap hashMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): Single<AttendanceClockResource>
    
    /**
     * The clock date and the location are sent as strings exactly as passed.
     */
    @GET("admin/organisations/{organization_id}/dashboard/activity_clock#pagelimit")
    fun getActivityClocks(
        @Path("organization_id") organizationId: Long,
        @Query("sclock_date") clockDate: String,
        @Query("slocation") slocationId: String
    ): Single<List<AttendanceClockResource>>
    
    @GET("admin/organisations/{organization_id}/activities#pagelimit")
    fun getActivities(
        @Path("organization_id") organizationId: Long,
        @Query("organisation_user_id") orgUserId: Long,
        @Query("sschedule_date") detailDate: String
    ): Single<List<AttendanceClockResource>>
    
    @GET("admin/organisations/{organization_id}/attendance_clocks/{clock_id}")
    fun getAdminClock(
        @Path("organization_id") organizationId: Long,
        @Path("clock_id") clockId: Long
    ): Single<AttendanceClockResource>
    
    // Office Hour Details
    @GET("admin/organisations/{organization_id}/attendance_clocks#pagelimit")
    fun getAdminClocksBySchedule(
        @Path("organization_id") organizationId: Long,
        @Query("sattendance_schedule_office_hour_id") attendanceScheduleOfficeHourId: Long,
        @Query("organisation_user_id") orgUserId: Long,
        @Query("sschedule_date") detailDate: String
    ): Single<List<AttendanceClockResource>>
    
    /**
     * Staff form of getAdminClocksBySchedule: the same office-hour and date filters, but no
     * organisation user id.
     */
    @GET("staff/organisations/{organization_id}/attendance_clocks#pagelimit")
    fun getStaffClocksBySchedule(
        @Path("organization_id") organizationId: Long,
        @Query("sattendance_schedule_office_hour_id") attendanceScheduleOfficeHourId: Long,
        @Query("sschedule_date") detailDate: String
    ): Single<List<AttendanceClockResource>>
    
    @GET("staff/organisations/{organization_id}/attendance_clocks/{clock_id}")
    fun getStaffClock(
        @Path("organization_id") organizationId: Long,
        @Path("clock_id") clockId: Long
    ): Single<AttendanceClockResource>
}
