/*
 * Builds the presenter for the invite-staff screen and returns it only as
 * InviteStaffPresenterContract, so callers never depend on InviteStaffPresenter itself; the staff
 * repository is passed on as organizationUserRepository.
 */
package co.sylenex.attendance.presentation.invitestaff

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.network.api.StaffRepository

class InviteStaffPresenterProvider {
    fun createPresenter(organizationUserRepository: StaffRepository,
                        locationRepository: OfficeRepository,
                        schedulerTransformers: SchedulerTransformers): InviteStaffPresenterContract {
        return InviteStaffPresenter(organizationUserRepository, locationRepository, schedulerTransformers)
    }
}
