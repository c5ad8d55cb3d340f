/*
 * Turns a week offset into a Monday-to-Sunday range and shows it on the view. It then asks the
 * repository for the rosters in that range and passes the result to the view. The range is worked
 * out from the current time on every call, so the same offset gives a different week after a week
 * boundary passes.
 */
package co.sylenex.attendance.presentation.rosterweekly

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.TimesheetRepository
import java.util.Calendar

class RosterWeeklyPresenter(
    private val repository: TimesheetRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<RosterWeeklyView>(schedulerTransformers), RosterWeeklyPresenterContract {

    override fun loadWeeklyRosters(type: String, organizationUserId: Long, weekOffset: Int) {
        // Moves weekOffset weeks from now, then snaps to Monday 00:00:00.000 of that week, with the
        // week taken as Monday to Sunday; offset -1 gives the previous week's Monday.
        val cal = Calendar.getInstance().apply {
            // Must come before setting DAY_OF_WEEK; under a Sunday-first locale, snapping a Sunday
            // to Monday would otherwise land on the following day.
            firstDayOfWeek = Calendar.MONDAY
            add(Calendar.WEEK_OF_YEAR, weekOffset)
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Example: offset 0 on a Wednesday gives that week's Monday at 00:00:00.000.
        val startDate = cal.time

        val endCal = Calendar.getInstance().apply {
            time = startDate
            // Six days after Monday is Sunday; the hour, minute and second are set to 23:59:59,
            // and milliseconds stay 0 from startDate.
            add(Calendar.DAY_OF_YEAR, 6)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        val endDate = endCal.time

        view?.showDateRange(
            startDate = DateUtils.formatDate(startDate, "dd MMM yyyy"),
            endDate = DateUtils.formatDate(endDate, "dd MMM yyyy")
        )

        // The results reach the view only if it is still non-null when they arrive.
        execute(
            repository.getDailyAttendance(type, organizationUserId, startDate, endDate),
            100
        ) { rosters ->
            view?.showRosters(rosters)
        }
    }
}
