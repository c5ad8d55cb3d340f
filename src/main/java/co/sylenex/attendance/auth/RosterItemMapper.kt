/*
 * Converts one roster resource into RosterOrganizationUser, parsing occurrenceDate with the
 * yyyy-MM-dd pattern. The id is built from member and day, so member 15 with date string D gets id
 * "15_D", and the same member-day pair always gets the same id.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.data.entity.remote.RosterOrganizationUserResource
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.model.RosterOrganizationUser

class RosterItemMapper : Mapper<RosterOrganizationUserResource, RosterOrganizationUser>() {
    override fun map(value: RosterOrganizationUserResource): RosterOrganizationUser {
        return RosterOrganizationUser(
            id = value.organisationUserId.toString() + "_" + value.occurrenceDate,
            organisationUserId = value.organisationUserId,
            occurrenceDate = DateUtils.parseDate(value.occurrenceDate, "yyyy-MM-dd"),
            scheduleName = value.scheduleName,
            scheduleOfficeHourId = value.scheduleOfficeHourId,
            workStart = value.workStart,
            workEnd = value.workEnd
        )
    }
}
