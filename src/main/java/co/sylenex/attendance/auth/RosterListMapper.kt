/*
 * Converts a whole roster response in one pass, as a stateless RxJava Function that can be handed
 * straight to Single.map. Unlike RosterItemMapper, ids are list positions: three items get "0",
 * "1" and "2", so an id only identifies a row within a single response.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.data.entity.remote.RosterOrganizationUserResource
import co.sylenex.attendance.model.RosterOrganizationUser
import io.reactivex.functions.Function
object RosterListMapper :
    Function<List<RosterOrganizationUserResource>, List<RosterOrganizationUser>> {
    override fun apply(items: List<RosterOrganizationUserResource>): List<RosterOrganizationUser> {
        return items.mapIndexed { index, resource ->
            RosterOrganizationUser(
                id = index.toString(),
                organisationUserId = resource.organisationUserId,
                occurrenceDate = DateUtils.parseDate(resource.occurrenceDate, "yyyy-MM-dd"),
                scheduleName = resource.scheduleName,
                scheduleOfficeHourId = resource.scheduleOfficeHourId,
                workStart = resource.workStart,
                workEnd = resource.workEnd
            )
        }
    }
}
