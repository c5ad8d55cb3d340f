/*
 * Fetches the roster office hours of one schedule on one date from the absolute v2 URL, which
 * bypasses the base URL; both filters are required.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.AttendanceScheduleOfficeHourResource
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RosterApi {

    @GET("https://api.attendance.example/api/v2/admin/organisations/{organization_id}/roster")
    fun getRoster(
        @Path("organization_id") organizationId: Long,
        @Query("attendance_schedule_id") scheduleId: Long,
        @Query("roster_date") scheduleDate: String
    ): Single<List<AttendanceScheduleOfficeHourResource>>
}
