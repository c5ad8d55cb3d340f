package co.sylenex.attendance.network.api

import co.sylenex.attendance.model.RosterOrganizationUser
import h.a.x
import java.util.Date

interface TimesheetRepository {
    fun getDailyAttendance(
        query: String,
        locationId: Long,
        startDate: Date,
        endDate: Date
    ): x<List<RosterOrganizationUser>>
}
