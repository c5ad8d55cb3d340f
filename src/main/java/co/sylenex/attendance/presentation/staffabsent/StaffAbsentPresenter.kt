/*
 * Loads absent staff for the active organisation and hands them to the view as display DTOs.
 * loadStaffAbsent sends the dashboard request, stamped with the current time, through the base
 * presenter's execute under request id 101. On success it maps each remote AbsentOrganisationUser
 * into an AbsentOrganizationUser with the nested mapper.
 */
package co.sylenex.attendance.presentation.staffabsent

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.common.DateUtils.formatDate
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.data.dto.AbsentOrganizationUser
import co.sylenex.attendance.data.entity.remote.AbsentOrganisationUser
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.api.AbsentDashboardApi
import java.util.Date

class StaffAbsentPresenter(
    private val sessionPreference: SessionStore,
    private val api: AbsentDashboardApi,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<StaffAbsentView>(schedulerTransformers), StaffAbsentPresenterContract {

    private val mapper = StaffAbsentEntityMapper()

    override fun loadStaffAbsent() {
        // The trailing Z is a quoted literal in the pattern, not a zone offset written by the
        // formatter.
        val todayDate = formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
        // 101 is the request id the view uses for loading state and errors
        execute(api.getAbsentDashboard(sessionPreference.activeOrganizationId, todayDate), 101) {
            // The result is delivered only while a view is attached; otherwise the safe call drops
            // it.
            view?.showStaffAbsent(mapper.mapList(it))
        }
    }

    private class StaffAbsentEntityMapper : Mapper<AbsentOrganisationUser, AbsentOrganizationUser>() {
        override fun map(from: AbsentOrganisationUser): AbsentOrganizationUser {
            // Null remote fields become defaults: a missing id becomes 0 and each missing text
            // becomes an empty string, so the DTO holds no nulls from these fields.
            return AbsentOrganizationUser(
                id = from.organisationUserId ?: 0,
                name = from.organisationUserName.orEmpty(),
                avatar = from.avatar.orEmpty(),
                attendanceOfficeHourName = from.attendanceOfficeHourName.orEmpty(),
                attendanceOfficeHourWorkStart = from.attendanceOfficeHourWorkStart.orEmpty(),
                attendanceOfficeHourWorkEnd = from.attendanceOfficeHourWorkEnd.orEmpty()
            )
        }
    }
}
