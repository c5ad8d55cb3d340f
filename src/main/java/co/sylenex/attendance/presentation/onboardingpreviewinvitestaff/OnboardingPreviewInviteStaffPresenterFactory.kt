/*
 * Builds the invite preview presenter, passing the staff assignment repository, office repository
 * and scheduler transformers straight through, and returns it typed as the contract.
 */
package co.sylenex.attendance.presentation.onboardingpreviewinvitestaff

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository

class OnboardingPreviewInviteStaffPresenterFactory {
    fun create(
        workScheduleRepository: StaffAssignmentRepository,
        locationRepository: OfficeRepository,
        schedulerTransformers: SchedulerTransformers
    ): OnboardingPreviewInviteStaffContract = OnboardingPreviewInviteStaffPresenter(
        workScheduleRepository,
        locationRepository,
        schedulerTransformers
    )
}
