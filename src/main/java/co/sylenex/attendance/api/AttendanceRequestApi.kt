/*
 * Declares the Retrofit calls for attendance requests. Staff create and list requests and read the
 * office hours active on a date, while admins list, read and set the status of requests. The staff
 * and admin reads of one request take the same ids and differ only in path prefix. Every call
 * returns a Single of the parsed resource or list.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.AttendanceRequestResource
import co.sylenex.attendance.data.entity.remote.AttendanceScheduleOfficeHourResource
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API service for Attendance Request operations.
 * 
 * Provides endpoints for:
 * - Creating and managing attendance requests
 * - Getting request history and details
 * - Retrieving active schedule office hours
 * - Admin request approval/rejection
 */
interface AttendanceRequestApi {
    
    /**
     * Every form field is nullable, and Retrofit leaves a null field out of the form. A caller can
     * therefore send only the fields that apply, for example clock_in without clock_out.
     */
    @FormUrlEncoded
    @POST("staff/organisations/{organization_id}/attendance_requests#pagelimit")
    fun createRequest(
        @Path("organization_id") organizationId: Long,
        @Field("attendance_schedule_office_hour_id") attendanceScheduleOfficeHourId: Long?,
        @Field("attendance_office_hour_name") attendanceOfficeHourName: String?,
        @Field("schedule_date") scheduleDate: String?,
        @Field("attendance_office_hour_id") attendanceOfficeHourId: Long?,
        @Field("attendance_schedule_id") attendanceScheduleId: Long?,
        @Field("description") description: String?,
        @Field("clock_in") clockIn: String?,
        @Field("clock_out") clockOut: String?,
        @Field("request_at") requestAt: String?
    ): Single<AttendanceRequestResource>
    
    /**
     * Staff read of one request; getAdminRequest reads the same id on the admin path.
     */
    @GET("staff/organisations/{organization_id}/attendance_requests/{attendance_request_id}")
    fun getStaffRequest(
        @Path("organization_id") organizationId: Long,
        @Path("attendance_request_id") attendanceRequestId: Long
    ): Single<AttendanceRequestResource>
    
    /**
     * Status and review time are always sent; a null note is left out of the form. This is the
     * admin path, unlike createRequest.
     */
    @FormUrlEncoded
    @PUT("admin/organisations/{organization_id}/attendance_requests/{attendance_request_id}")
    fun updateRequestStatus(
        @Path("organization_id") organizationId: Long,
        @Path("attendance_request_id") attendanceRequestId: Long,
        @Field("status") status: String,
        @Field("reviewer_notes") reviewerNotes: String?,
        @Field("review_at") reviewAt: String
    ): Single<AttendanceRequestResource>
    
    @GET("admin/organisations/{organization_id}/attendance_requests/{attendance_request_id}")
    fun getAdminRequest(
        @Path("organization_id") organizationId: Long,
        @Path("attendance_request_id") attendanceRequestId: Long
    ): Single<AttendanceRequestResource>
    
    /**
     * Staff requests between start_date and end_date with a status filter; all three are non-null
     * and always sent.
     */
    @GET("staff/organisations/{organization_id}/attendance_requests#pagelimit")
    fun getStaffRequests(
        @Path("organization_id") organizationId: Long,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("sstatus") sstatus: String
    ): Single<List<AttendanceRequestResource>>
    
    /**
     * Returns office-hour resources for one schedule_date. These are the same kind of item that
     * createRequest refers to by attendance_schedule_office_hour_id.
     */
    @GET("staff/organisations/{organization_id}/attendance_requests/active_schedule")
    fun getActiveSchedules(
        @Path("organization_id") organizationId: Long,
        @Query("schedule_date") scheduleDate: String
    ): Single<List<AttendanceScheduleOfficeHourResource>>
    
    /**
     * Admin list filtered by name and status; unlike the staff list, it takes no date range.
     */
    @GET("admin/organisations/{organization_id}/attendance_requests#pagelimit")
    fun getAdminRequests(
        @Path("organization_id") organizationId: Long,
        @Query("sname") sname: String,
        @Query("sstatus") sstatus: String
    ): Single<List<AttendanceRequestResource>>
}
