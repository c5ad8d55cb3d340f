/*
 * Presenter that feeds the schedule assignment view from two repositories. loadSchedules
 * subscribes to the stream of assignments, hides the flexible ones and pushes the rest to the
 * view, then starts a one-off fetch whose only visible effect is a log line. assignSchedule and
 * loadStaffList each run one request and report success to the view only while one is attached.
 * Each request is tagged with its own process constant when handed to the base class subscription
 * helpers.
 */
package co.sylenex.attendance.presentation.assignschedule

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.data.dto.ScheduleType
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import co.sylenex.attendance.network.api.StaffRepository
import timber.log.Timber
import java.util.Date

class AssignSchedulePresenter(
  private val scheduleRepository: StaffAssignmentRepository,
  private val organizationUserRepository: StaffRepository,
  schedulerTransformers: SchedulerTransformers
) :
  BasePresenter<AssignScheduleView>(schedulerTransformers), AssignScheduleContract {

  override fun loadSchedules() {
    subscribeFlowable(
      scheduleRepository.observeAssignments(),
      -1,
      { schedules ->
        getView()?.run {
          // Drops every schedule whose scheduleType equals the FLEXIBLE value, so all other types
          // reach the view.
          showFilteredSchedules(schedules.filterNot {
            it.scheduleType == ScheduleType.FLEXIBLE.value
          })
        }
      }
    )

    // ignoreElement turns the fetch into a Completable, so the fetched list is thrown away here.
    subscribeCompletable(
      scheduleRepository.getAllAssignments().ignoreElement(),
      PROCESS_SYNC_WORK_SCHEDULE
    ) {
      Timber.d("Work Hours List successfully synced")
    }
  }

  override fun assignSchedule(scheduleId: Long, userIds: List<Long>, date: Date?) {
    subscribeCompletable(
      scheduleRepository.assignStaffs(scheduleId, userIds, date),
      PROCESS_ASSIGN_STAFF_TO_SCHEDULE
    ) {
      getView()?.run {
        onAssignSuccess()
      }
    }
  }

  override fun loadStaffList() {
    subscribeSingle(
      organizationUserRepository.getAllStaffs(),
      PROCESS_LOAD_STATION_LIST
    ) { staffList ->
      getView()?.run { showStaffList(staffList) }
    }
  }

  /**
   * Process ids passed to the base subscription helpers; each request type uses a distinct value.
   */
  companion object {
    private const val PROCESS_SYNC_WORK_SCHEDULE = 101
    private const val PROCESS_LOAD_STATION_LIST = 102
    private const val PROCESS_ASSIGN_STAFF_TO_SCHEDULE = 103
  }
}
