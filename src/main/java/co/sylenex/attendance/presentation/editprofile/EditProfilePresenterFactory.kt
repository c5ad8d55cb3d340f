/*
 * Builds an EditProfilePresenter from its four repositories and scheduler transformers, passing
 * them in constructor order. It returns the presenter typed as EditProfileContract, so callers see
 * only the contract. The factory holds no state, so each create call yields a new, independent
 * presenter.
 */
package co.sylenex.attendance.presentation.editprofile

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.network.api.ProfileRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import co.sylenex.attendance.network.api.StaffRepository

class EditProfilePresenterFactory {
    fun create(
        workScheduleRepository: StaffAssignmentRepository,
        locationRepository: OfficeRepository,
        profileRepository: ProfileRepository,
        organizationUserRepository: StaffRepository,
        schedulerTransformers: SchedulerTransformers
    ): EditProfileContract =
        EditProfilePresenter(
            workScheduleRepository,
            locationRepository,
            profileRepository,
            organizationUserRepository,
            schedulerTransformers
        )
}
