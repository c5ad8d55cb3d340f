/*
 * Reads roster user lists over a start and end date. The staff call takes only the range and the
 * organisation, while the admin call adds one organisation user id to the path. Both keep the
 * #pagelimit fragment on the URL.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.RosterOrganizationUserResource
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RosterEmployeeApi {

    @GET("staff/organisations/{organization_id}/roster/employee#pagelimit")
    fun getStaffRosterEmployees(
        @Path("organization_id") organizationId: Long,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Single<List<RosterOrganizationUserResource>>

    @GET("admin/organisations/{organization_id}/roster/employee/{organization_user_id}#pagelimit")
    fun getAdminRosterEmployee(
        @Path("organization_id") organizationId: Long,
        @Path("organization_user_id") organizationUserId: Long,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String
    ): Single<List<RosterOrganizationUserResource>>
}
