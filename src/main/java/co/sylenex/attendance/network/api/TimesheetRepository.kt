/*
 * Fetches attendance per staff member for one location between two dates, filtered by a query, and
 * answers once.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.model.RosterOrganizationUser
import io.reactivex.Single
import java.util.Date

interface TimesheetRepository {
    fun getDailyAttendance(
        query: String,
        locationId: Long,
        startDate: Date,
        endDate: Date
    ): Single<List<RosterOrganizationUser>>
}
