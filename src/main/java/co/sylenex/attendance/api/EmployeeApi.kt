/*
 * Declares Retrofit calls for employee profiles. Admins read, update, upload to and terminate one
 * organisation user, while staff and admins each read their own profile, with an include query
 * sent as given. The update and upload calls return a profile resource.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.ProfileResource
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

interface EmployeeApi {

    @GET("admin/organisations/{organization_id}/users/{organization_user_id}")
    fun getEmployee(
        @Path("organization_id") organizationId: Long,
        @Path("organization_user_id") organizationUserId: Long,
        @Query("include") include: String
    ): Single<ProfileResource>

    /**
     * A POST with no body parameters; Retrofit sends an empty body because OkHttp requires one for
     * POST.
     */
    @POST("admin/organisations/{organization_id}/users/{organization_user_id}/terminate")
    fun terminateEmployee(
        @Path("organization_id") organizationId: Long,
        @Path("organization_user_id") organizationUserId: Long
    ): Completable

    /**
     * Null arguments are left out of the form, so only non-null fields are sent. Each list element
     * goes as its own location_ids[] or attendance_schedule_ids[] field, and an empty list sends
     * none.
     */
    @FormUrlEncoded
    @PUT("admin/organisations/{organization_id}/users/{organization_user_id}")
    fun updateEmployee(
        @Path("organization_id") organizationId: Long,
        @Path("organization_user_id") organizationUserId: Long,
        @Field("name") name: String?,
        @Field("email") email: String?,
        @Field("address") address: String?,
        @Field("departement") departement: String?,
        @Field("job_level") jobLevel: String?,
        @Field("join_date") joinDate: String?,
        @Field("location_ids[]") locationIds: List<Long>?,
        @Field("attendance_schedule_ids[]") scheduleId: List<Long>?,
        @Field("is_admin") isAdmin: Boolean?
    ): Single<ProfileResource>

    //Profile API
    @GET("staff/organisations/{organization_id}/profile")
    fun getStaffProfile(
        @Path("organization_id") organizationId: Long,
        @Query("include") include: String
    ): Single<ProfileResource>

    /**
     * Staff multipart PUT of the profile with one file part; a null file adds no part.
     */
    @Multipart
    @PUT("staff/organisations/{organization_id}/profile")
    fun uploadProfile(
        @Path("organization_id") organizationId: Long,
        @Part file: MultipartBody.Part?
    ): Single<ProfileResource>

    /**
     * Admin counterpart of getStaffProfile, likewise with no user id in the path.
     */
    @GET("admin/organisations/{organization_id}/profile")
    fun getAdminProfile(
        @Path("organization_id") organizationId: Long,
        @Query("include") include: String
    ): Single<ProfileResource>

    //profile
    @Multipart
    @PUT("admin/organisations/{organization_id}/users/{organization_user_id}")
    fun uploadEmployeeProfile(
        @Path("organization_id") organizationId: Long,
        @Path("organization_user_id") organizationUserId: Long,
        @PartMap hashMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part?
    ): Single<ProfileResource>
}
