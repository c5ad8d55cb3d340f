package co.sylenex.attendance.presentation.onboardingpreviewinvitestaff

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository

class OnboardingPreviewInviteStaffPresenter(
    private val scheduleRepository: StaffAssignmentRepository,
    private val locationRepository: OfficeRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<OnboardingPreviewInviteStaffView>(schedulerTransformers),
    OnboardingPreviewInviteStaffContract {

    /**
     * This sends two independent requests, assignStaffs for scheduleId and removeOffices for
     * locationId, each with a one-element list holding assignmentId. They are not chained, and
     * their results never reach the view.
     */
    override fun saveScheduleAndLocation(assignmentId: Long, scheduleId: Long, locationId: Long) {
        execute(scheduleRepository.assignStaffs(scheduleId, listOf(assignmentId)))
        execute(locationRepository.removeOffices(locationId, listOf(assignmentId)))
    }
}
