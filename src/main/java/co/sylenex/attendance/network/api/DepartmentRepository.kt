package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import h.a.x

interface DepartmentRepository {
    fun getDepartments(name: String): x<List<ScheduleOfficeHour>>
}
