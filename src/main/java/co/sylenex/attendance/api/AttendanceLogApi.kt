/*
 * Reads attendance clock logs for a period in one of two ways. The staff path sends no user id,
 * while the admin path names one organisation user by id.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.LogAttendanceClockResource
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AttendanceLogApi {
    @GET("staff/organisations/{organization_id}/attendance_clocks/logs")
    fun getClockLogs(
        @Path("organization_id") organizationId: Long,
        @Query("period") period: String
    ): Single<List<LogAttendanceClockResource>>

    @GET("admin/organisations/{organization_id}/attendance_clocks/logs")
    fun getAdminClockLogs(
        @Path("organization_id") organizationId: Long,
        @Query("organisation_user_id") organisationUserId: Long,
        @Query("period") period: String
    ): Single<List<LogAttendanceClockResource>>
}
