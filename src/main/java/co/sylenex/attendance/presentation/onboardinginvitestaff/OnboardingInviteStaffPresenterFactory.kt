/*
 * Builds an InviteStaffPresenter by passing the given Moshi, the three repositories and the
 * scheduler transformers straight to OnboardingInviteStaffPresenter in the same order. It keeps no
 * state, so each call creates a new presenter.
 */
package co.sylenex.attendance.presentation.onboardinginvitestaff

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import co.sylenex.attendance.network.api.StaffRepository
import com.squareup.moshi.Moshi

class OnboardingInviteStaffPresenterFactory(){
    fun createPresenter(moshi: Moshi, organizationUserRepository: StaffRepository, scheduleRepository: StaffAssignmentRepository, locationRepository: OfficeRepository, schedulerTransformers: SchedulerTransformers): InviteStaffPresenter {
        return OnboardingInviteStaffPresenter(moshi, organizationUserRepository, scheduleRepository, locationRepository, schedulerTransformers)
    }
}
