/*
 * Looks up schedule office hours for a name and answers once with a list.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import io.reactivex.Single
interface DepartmentRepository {
    fun getDepartments(name: String): Single<List<ScheduleOfficeHour>>
}
