/*
 * Retrofit endpoint that loads an organisation's roster work schedules as one list, emitted once
 * through an RxJava Single.
 */
package co.sylenex.attendance.api

import co.sylenex.attendance.data.entity.remote.WorkScheduleResource
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface RosterApi2 {
    @GET("admin/organisations/{organization_id}/roster/schedule#pagelimit")
    fun getRosterSchedules(@Path("organization_id") organizationId: Long) : Single<List<WorkScheduleResource>>
}
