/*
 * Fetches the admin dashboard for a device time from the absolute v2 URL, bypassing the base URL;
 * a null locationId drops the location filter from the query.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.DashboardAdminResource
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DashboardApi {

    @GET("https://api.attendance.example/api/v2/admin/organisations/{organization_id}/dashboards")
    fun getDashboard(
        @Path("organization_id") organizationId: Long,
        @Query("device_time") deviceTime: String,
        @Query("slocation_id") locationId: Long?
    ): Single<DashboardAdminResource>
}
