/*
 * Loads roster entries for a date range and converts them to RosterOrganizationUser.
 * getDailyAttendance formats both dates as yyyy-MM-dd, fetchRoster picks the admin or staff
 * endpoint, and RosterListMapper converts the list. createMapper supplies RosterItemMapper to the
 * SyncRepository base, but getDailyAttendance does not go through it.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.api.RosterEmployeeApi
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.data.entity.remote.RosterOrganizationUserResource
import co.sylenex.attendance.data.source.local.ReimbursementDao
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.localsync.SyncRepository
import co.sylenex.attendance.model.RosterOrganizationUser
import co.sylenex.attendance.network.api.TimesheetRepository
import io.reactivex.Single
import java.util.Date

class RosterRepositoryImpl(
    private val sessionPreference: SessionStore,
    dao: ReimbursementDao,
    private val api: RosterEmployeeApi
) : SyncRepository<RosterOrganizationUserResource, RosterOrganizationUser>(), TimesheetRepository {

    private fun fetchRoster(
        role: String,
        organisationUserId: Long,
        startDate: String,
        endDate: String
    ): Single<List<RosterOrganizationUserResource>> {
        // Only the exact string "admin" selects the admin endpoint for one member. Any other role,
        // in any letter case, gets the staff list, and organisationUserId is not sent.
        return if (role == "admin") {
            api.getAdminRosterEmployee(
                organizationId = sessionPreference.activeOrganizationId,
                organizationUserId = organisationUserId,
                startDate = startDate,
                endDate = endDate
            )
        } else {
            api.getStaffRosterEmployees(
                organizationId = sessionPreference.activeOrganizationId,
                startDate = startDate,
                endDate = endDate
            )
        }
    }

    override fun getDailyAttendance(
        role: String,
        organisationUserId: Long,
        startDate: Date,
        endDate: Date
    ): Single<List<RosterOrganizationUser>> {
        // Both bounds go to the API as given, with no check that startDate comes before endDate.
        return fetchRoster(
            role,
            organisationUserId,
            DateUtils.formatDate(startDate, "yyyy-MM-dd"),
            DateUtils.formatDate(endDate, "yyyy-MM-dd")
        ).map(RosterListMapper)
    }

    override fun createMapper(): Mapper<RosterOrganizationUserResource, RosterOrganizationUser> {
        return RosterItemMapper()
    }
}
