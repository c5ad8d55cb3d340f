/*
 * Builds the presenter from the scheduler transformers and the two repositories. It returns the
 * presenter as the contract type, so callers depend only on that interface.
 */
package co.sylenex.attendance.presentation.createorganization

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.SettingsRepository
import co.sylenex.attendance.network.api.StaffRepository

class CreateOrganizationPresenterFactory {
    fun create(schedulerTransformers: SchedulerTransformers, industryRepository: SettingsRepository,
               organizationUserRepository: StaffRepository): CreateOrganizationPresenterContract {
        return CreateOrganizationPresenter(schedulerTransformers, industryRepository, organizationUserRepository)
    }
}
