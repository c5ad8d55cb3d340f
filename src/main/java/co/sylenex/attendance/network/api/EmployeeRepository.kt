package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.entity.remote.WorkScheduleResource
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.model.WorkScheduleHoursJoin
import h.a.g_2
import h.a.x

interface EmployeeRepository {
    fun getEmployees(userId: Long, attendanceDate: String): g_2<List<WorkHour>>
    fun getEmployee(organizationUserId: Long): x<WorkScheduleResource>
    fun observeEmployee(userId: Long): g_2<List<WorkScheduleHoursJoin>>
}
