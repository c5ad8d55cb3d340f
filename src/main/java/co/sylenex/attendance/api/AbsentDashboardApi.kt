/*
 * Fetches the absent users on an organisation's admin dashboard for one device time, as a Single
 * that sends the request when subscribed.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.AbsentOrganisationUser
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AbsentDashboardApi {
    @GET("admin/organisations/{organization_id}/dashboard/absent#pagelimit")
    fun getAbsentDashboard(
        @Path("organization_id") organizationId: Long,
        @Query("device_time") deviceTime: String
    ): Single<List<AbsentOrganisationUser>>
}
