/*
 * Reads staff schedule data: a stream of work hours for a user and date, one schedule resource for
 * an organization user, and a stream of schedule-hour joins for a user.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.entity.remote.WorkScheduleResource
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.model.WorkScheduleHoursJoin
import io.reactivex.Flowable
import io.reactivex.Single
interface EmployeeRepository {
    fun getEmployees(userId: Long, attendanceDate: String): Flowable<List<WorkHour>>
    fun getEmployee(organizationUserId: Long): Single<WorkScheduleResource>
    fun observeEmployee(userId: Long): Flowable<List<WorkScheduleHoursJoin>>
}
