/*
 * Loads the staff dashboard data and pushes the results to DashboardStaffView. The schedule comes
 * from a single request whose result pair is split into the identifier and the resource.
 * Attendance logs come from a flowable filtered by schedule dates and shift names. The presenter
 * subscribes to that flowable before it starts getClockInRecords, so records arriving from that
 * call can reach showAttendanceLog.
 */
package co.sylenex.attendance.presentation.dashboardstaff

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ClockInRepository
import co.sylenex.attendance.network.api.StaffRepository
import java.util.Date
import timber.log.Timber

class DashboardStaffPresenter constructor(schedulerTransformers: SchedulerTransformers,
                                          private val repository: StaffRepository,
                                          private val clockRepository: ClockInRepository)
    : BasePresenter<DashboardStaffView>(schedulerTransformers), DashboardStaffPresenterContract {

    companion object {
        /**
         * These request codes are passed as keys to executeRequest and observeFlowable.
         */
        private const val OBSERVE_WORK_SCHEDULE = 101
        private const val GET_ATTENDANCE_LOGS = 102
    }

    override fun loadWorkSchedule() {
        val single = repository.getCurrentStaff()
        executeRequest(single, OBSERVE_WORK_SCHEDULE) {
            view?.showSchedule(it.first, it.second)
        }
    }

    override fun loadAttendanceLog(scheduleDates : List<String>, shiftNames : List<String>) {
        // Uses the current time, formatted with a literal Z, as the argument to getClockInRecords.
        val lastSync = DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
        val observable = clockRepository.observeRecords(scheduleDates.toMutableList(), shiftNames.toMutableList())
        observeFlowable(observable, GET_ATTENDANCE_LOGS, {
            Timber.d("attendance list synced")
            view?.showAttendanceLog(it)
        })
        // The returned disposable is registered through addDisposable.
        addDisposable(clockRepository.getClockInRecords(lastSync))
    }
}
