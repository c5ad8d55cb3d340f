/*
 * Fetches absent-dashboard summaries from the absolute v2 URL, filtered by name, status and an
 * optional location. sname and sstatus are always sent, while a null slocationId drops that
 * filter.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.SummaryAttendanceClockResource
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FilteredAbsentDashboardApi {

    @GET("https://api.attendance.example/api/v2/admin/organisations/{organization_id}/dashboards/absent#pagelimit")
    fun getFilteredAbsentDashboard(
        @Path("organization_id") organizationId: Long,
        @Query("device_time") deviceTime: String,
        @Query("sname") sname: String,
        @Query("slocation_id") slocationId: Long?,
        @Query("sstatus") sstatus: String
    ): Single<List<SummaryAttendanceClockResource>>
}
