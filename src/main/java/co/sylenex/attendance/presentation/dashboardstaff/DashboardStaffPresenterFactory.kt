/*
 * Builds the dashboard presenter by handing the scheduler transformers and both repositories
 * straight to DashboardStaffPresenter, returned as its contract type.
 */
package co.sylenex.attendance.presentation.dashboardstaff

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ClockInRepository
import co.sylenex.attendance.network.api.StaffRepository

class DashboardStaffPresenterFactory {

	fun createPresenter(schedulerTransformers: SchedulerTransformers, organizationUserRepository: StaffRepository, clockRepository: ClockInRepository): DashboardStaffPresenterContract {
		return DashboardStaffPresenter(
			schedulerTransformers,
			organizationUserRepository,
			clockRepository
		)
	}
}
