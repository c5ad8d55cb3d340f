/*
 * Declares Retrofit calls for organisations and their users: paging organisations, creating and
 * updating an organisation, listing, searching, creating and deleting users, and the staff
 * dashboard. The cursor list and the name search return a raw JSON:API Document that the caller
 * reads itself. The other reads return typed resources.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.DashboardStaffResource
import co.sylenex.attendance.data.entity.remote.OrganizationUserResource
import io.reactivex.Completable
import io.reactivex.Single
import moe.banana.jsonapi2.Document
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

interface OrganisationUserApi {

    /**
     * Cursor paging: limit caps the page size and the cursor is passed through exactly as given; a
     * null cursor is left out and asks for the first page.
     */
    @GET("organisations")
    fun getOrganisations(
        @Query("limit") limit: Int,
        @Query("cursor") cusorId: String?
    ): Single<Document>


    /**
     * Posts name, organisation_name, email and industry_id, all required, and returns an
     * organisation user resource rather than an organisation.
     */
    @FormUrlEncoded
    @POST("organisations")
    fun createOrganisation(
        @Field("name") name: String,
        @Field("organisation_name") organisationName: String,
        @Field("email") email: String,
        @Field("industry_id") industryId: Int
    ): Single<OrganizationUserResource>

    /**
     * Sends only the organisation's status field.
     */
    @FormUrlEncoded
    @PUT("organisations/{organization_id}")
    fun updateOrganisation(
        @Path("organization_id") organizationId: Long,
        @Field("status") status: String
    ): Single<OrganizationUserResource>

    /**
     * Shares the users path with getUsers. A null filter (slocation here, any filter of getUsers)
     * is dropped from the query.
     */
    @GET("admin/organisations/{organization_id}/users#pagelimit")
    fun searchUsers(
        @Path("organization_id") organizationId: Long,
        @Query("sname") sName: String,
        @Query("slocation") sLocationId: Long?
    ): Single<Document>

    /**
     * sort is non-null and always sent. Unlike searchUsers, slocation is taken as a string, and
     * the result is a typed list.
     */
    @GET("admin/organisations/{organization_id}/users#pagelimit")
    fun getUsers(
        @Path("organization_id") organizationId: Long,
        @Query("sname") sName: String?,
        @Query("slocation") sLocationId: String?,
        @Query("sschedule") sScheduleId: String?,
        @Query("sstatus") sStatus: String?,
        @Query("sort") sort: String
    ): Single<List<OrganizationUserResource>>

    /**
     * Completable delete of one organisation user by id.
     */
    @DELETE("admin/organisations/{organization_id}/users/{organization_user_id}")
    fun deleteUser(
        @Path("organization_id") organizationId: Long,
        @Path("organization_user_id") organizationUserId: Long
    ): Completable

    /**
     * Admin list on the roster/unschedule path; takes only the organisation id.
     */
    @GET("admin/organisations/{organization_id}/roster/unschedule#pagelimit")
    fun getUnscheduledUsers(
        @Path("organization_id") organizationId: Long
    ): Single<List<OrganizationUserResource>>


    /**
     * An absolute v2 URL, so the base URL is bypassed for the staff dashboard.
     */
    @GET("https://api.attendance.example/api/v2/staff/organisations/{organization_id}/dashboard")
    fun getStaffDashboard(
        @Path("organization_id") organizationId: Long,
        @Query("device_time") deviceTime: String
    ): Single<DashboardStaffResource>

    /**
     * Form post of name, phone number and a twilio flag sent as true or false.
     */
    @FormUrlEncoded
    @POST("admin/organisations/{organization_id}/users#pagelimit")
    fun createUser(
        @Path("organization_id") organizationId: Long,
        @Field("name") name: String,
        @Field("phone_number") phoneNumber: String,
        @Field("twilio") isTwilio: Boolean
    ): Single<OrganizationUserResource>

    /**
     * The given RequestBody is sent as is, without a converter, so the caller sets its content and
     * media type. The reply is parsed as a list of user resources.
     */
    @POST("admin/organisations/{organization_id}/users/bulk")
    fun bulkCreateUsers(
        @Path("organization_id") organizationId: Long,
        @Body requestBody: RequestBody
    ): Single<List<OrganizationUserResource>>
}
