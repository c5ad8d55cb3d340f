/*
 * Drives a roster screen by pushing shift headers and the schedule entries of selected shifts to
 * the view. On a date change it combines a work-hour stream and a schedule stream for one
 * organisation and day, then rebuilds the headers with staff counts. selectedScheduleIds holds the
 * selection and is shared by onDateChanged, onSelectionChanged and header building; a shift
 * running now, or the day's only shift, is selected automatically. onRefresh separately observes
 * assignments and starts a fetch, and each stream's disposable is replaced on a new call and
 * disposed in onDestroy.
 */
package co.sylenex.attendance.presentation.roster

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.data.dto.ShiftHeader
import co.sylenex.attendance.data.dto.UserWithWorkHourRoster
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.network.api.EmployeeRepository
import co.sylenex.attendance.network.api.NotificationRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import co.sylenex.attendance.common.DateUtils
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Presenter that joins schedule information from multiple repositories.
 */
class RosterPresenter(
    private val scheduleRepository: StaffAssignmentRepository,
    private val rosterRepository: NotificationRepository,
    private val scheduleWorkHoursRepository: EmployeeRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<RosterView>(schedulerTransformers), RosterContract {

    companion object RosterDefaults;

    private var scheduleDisposable: Disposable? = null
    private var workHoursDisposable: Disposable? = null
    /**
     * Keys are shift names, matched against attendanceOfficeHourName and header names; nullable
     * because a work-hour name may be null.
     */
    private val selectedScheduleIds: MutableSet<String?> = mutableSetOf()
    private var workHours: List<ShiftHeader> = emptyList()
    private var schedules: List<UserWithWorkHourRoster> = emptyList()

    override fun onDateChanged(organisationId: Long, date: Date) {
        // Drops the previous date's selection before the new stream arrives; header building
        // re-adds the shifts it expands automatically.
        selectedScheduleIds.clear()
        val dateKey = DateUtils.formatDate(date, "yyyy-MM-dd")

        // Cancels the previous date's stream so its late emissions cannot overwrite this date's
        // state.
        workHoursDisposable?.dispose()
        // combineLatest waits until both sources have emitted, then emits on either; throttleLast
        // passes on only the newest pair in each 500 ms window. schedules must be assigned before
        // the headers are built, because staff counts read that field.
        workHoursDisposable = subscribeFlowable(
            source = Flowable.combineLatest(
                scheduleWorkHoursRepository.getEmployees(organisationId, dateKey),
                rosterRepository.observeNotifications(organisationId, dateKey),
                RosterPairCombiner()
            ).throttleLast(500, TimeUnit.MILLISECONDS),
            onNext = { (fetchedWorkHours, fetchedSchedules) ->
                schedules = fetchedSchedules
                workHours = toScheduleWorkHoursModelView(fetchedWorkHours, dateKey)
                showUserRoster()
            },
            showLoading = false
        )

        subscribeCompletable(rosterRepository.markNotificationRead(organisationId, dateKey), requestCode = 101)
    }

    override fun onRefresh() {
        scheduleDisposable?.dispose()
        scheduleDisposable = subscribeFlowable(
            source = scheduleRepository.observeAssignments(),
            onNext = { staffAssignments ->
                view?.showItems(staffAssignments)
            },
            showLoading = false
        )
        // The fetched value is discarded; the view is updated only by the observeAssignments
        // subscription above.
        subscribeCompletable(scheduleRepository.getAllAssignments().ignoreElement(), requestCode = 102)
    }

    override fun onSelectionChanged(scheduleId: String?, selected: Boolean) {
        if (selected) {
            selectedScheduleIds += scheduleId
        } else {
            selectedScheduleIds -= scheduleId
        }

        // Mutates the first header with that name in place, so the expanded state shows without
        // rebuilding; with no matching header only the selection set changes.
        workHours
            .find { it.name == scheduleId }
            ?.let { scheduleHeader ->
                scheduleHeader.isExpanded = selected
            }

        showUserRoster()
    }

    override fun onDestroy() {
        super.onDestroy()
        workHoursDisposable?.dispose()
        scheduleDisposable?.dispose()
    }

    private fun toScheduleWorkHoursModelView(
        source: List<WorkHour>,
        dateKey: String
    ): List<ShiftHeader> {
        val result = source
            .map { workHour ->
                val isMarked = isWorkHourMarked(workHour)
                val start = DateUtils.formatTimeOnly(workHour.workStart)
                val end = DateUtils.formatTimeOnly(workHour.workEnd)
                val scheduleHourView = String.format("%s - %s", start, end)
                // For example, three schedules with attendanceOfficeHourName "Morning" give the
                // "Morning" header staffCount 3.
                val scheduleCount = schedules.count { schedule ->
                    schedule.attendanceOfficeHourName == workHour.name
                }
                // Expand the shift that is currently running, or the only shift of the day
                val shouldExpand = isMarked || source.size == 1
                if (shouldExpand) {
                    // This runs on every emission, so a running shift the user deselected is
                    // selected again when new data arrives.
                    selectedScheduleIds += workHour.name
                }
                ShiftHeader(
                    id = "${workHour.id}_$dateKey",
                    name = workHour.name.orEmpty(),
                    time = scheduleHourView,
                    staffCount = scheduleCount,
                    isExpanded = shouldExpand
                )
            }

        // Keeps the first header for each name, so two work hours both named "Morning" produce one
        // header.
        return result.distinctBy { it.name }
    }

    private fun isWorkHourMarked(workHour: WorkHour): Boolean {
        val now = Calendar.getInstance()
        // A value that fails to parse gives null, and the shift then counts as not running. Only
        // the time of day is kept; the date is moved to today.
        val start = DateUtils.parseDate(workHour.workStart, "yyyy-MM-dd'T'HH:mm:ss'Z'")?.let { date ->
            Calendar.getInstance().apply { time = date }.alignToDateOfToday()
        }
        val end = DateUtils.parseDate(workHour.workEnd, "yyyy-MM-dd'T'HH:mm:ss'Z'")?.let { date ->
            Calendar.getInstance().apply { time = date }.alignToDateOfToday()
        }
        // Both bounds are strict, so a shift starting at exactly the current time is not running
        // yet. With start 08:00, end 16:00 and now 10:00, the result is true. A shift whose end
        // time is earlier than its start, such as 22:00 to 06:00, is never marked.
        return start != null && end != null && now.time.after(start.time) && now.time.before(end.time)
    }

    /**
     * Copies today's year, month and day into this calendar and leaves its time of day unchanged.
     */
    private fun Calendar.alignToDateOfToday(): Calendar {
        val today = Calendar.getInstance()
        this[Calendar.DAY_OF_YEAR] = today[Calendar.DAY_OF_YEAR]
        this[Calendar.YEAR] = today[Calendar.YEAR]
        this[Calendar.MONTH] = today[Calendar.MONTH]
        this[Calendar.HOUR_OF_DAY] = this[Calendar.HOUR_OF_DAY]
        this[Calendar.MINUTE] = this[Calendar.MINUTE]
        return this
    }

    /**
     * Only schedules whose shift name is selected are sent, so collapsed shifts show no staff
     * rows.
     */
    private fun showUserRoster() {
        val scheduleList = schedules.filter { schedule ->
            selectedScheduleIds.contains(schedule.attendanceOfficeHourName)
        }
        view?.showRoster(workHours, scheduleList)
    }
}

/**
 * Pairs the latest values of both streams so onNext can destructure them together.
 */
internal class RosterPairCombiner : BiFunction<List<WorkHour>, List<UserWithWorkHourRoster>, Pair<List<WorkHour>, List<UserWithWorkHourRoster>>> {
    override fun apply(
        workHours: List<WorkHour>,
        schedules: List<UserWithWorkHourRoster>
    ): Pair<List<WorkHour>, List<UserWithWorkHourRoster>> = workHours to schedules
}
