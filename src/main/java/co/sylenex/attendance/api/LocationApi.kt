/*
 * Declares the admin Retrofit calls for an organisation's locations: listing them on the dashboard
 * and locations paths, creating, updating and deleting one, and inviting users to one. Create and
 * update send the same form fields; the update goes as a PATCH to the location's own path.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.OrganizationLocationResource
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface LocationApi {

    @GET("admin/organisations/{organization_id}/dashboard#pagelimit")
    fun getDashboardLocations(
        @Path("organization_id") organizationId: Long
    ): Single<List<OrganizationLocationResource>>

    @GET("admin/organisations/{organization_id}/locations#pagelimit")
    fun getLocations(
        @Path("organization_id") organizationId: Long
    ): Single<List<OrganizationLocationResource>>

    /**
     * Each id becomes its own organisation_user_ids[] field, so an empty list sends a form with no
     * fields.
     */
    @FormUrlEncoded
    @PATCH("admin/organisations/{organization_id}/locations/{location_id}/invites")
    fun inviteUsersToLocation(
        @Path("organization_id") organizationId: Long,
        @Path("location_id") locationId: Long,
        @Field("organisation_user_ids[]") usersId: List<Long>
    ): Completable

    /**
     * Completes on success; nothing is returned for the removed location.
     */
    @DELETE("admin/organisations/{organization_id}/locations/{location_id}")
    fun deleteLocation(
        @Path("organization_id") organizationId: Long,
        @Path("location_id") locationId: Long
    ): Completable

    /**
     * All fields are non-null and always sent. The doubles and the boolean go as their text forms,
     * such as true or false for use_radius.
     */
    @FormUrlEncoded
    @POST("admin/organisations/{organization_id}/locations#pagelimit")
    fun createLocation(
        @Path("organization_id") organizationId: Long,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("address") address: String,
        @Field("name") name: String,
        @Field("radius") radius: Int,
        @Field("use_radius") useRadius: Boolean,
        @Field("organisation_user_ids[]") usersId: List<Long>
    ): Single<OrganizationLocationResource>

    /**
     * Sends the full field set rather than only changed fields, since no parameter here is
     * nullable.
     */
    @FormUrlEncoded
    @PATCH("admin/organisations/{organization_id}/locations/{location_id}")
    fun updateLocation(
        @Path("organization_id") organizationId: Long,
        @Path("location_id") locationId: Long,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("address") address: String,
        @Field("name") name: String,
        @Field("radius") radius: Int,
        @Field("use_radius") useRadius: Boolean,
        @Field("organisation_user_ids[]") usersId: List<Long>
    ): Single<OrganizationLocationResource>
}
