/*
 * Builds OrganizationListPresenter with its scheduler transformers and StaffRepository, exposing
 * it only as OrganizationListPresenterContract; each call returns a new presenter.
 */
package co.sylenex.attendance.presentation.listorganization

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.StaffRepository

class OrganizationListPresenterFactory {

    fun create(schedulerTransformers: SchedulerTransformers, organizationUserRepository: StaffRepository): OrganizationListPresenterContract {
        return OrganizationListPresenter(schedulerTransformers, organizationUserRepository)
    }
}
