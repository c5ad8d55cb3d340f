package co.sylenex.attendance.presentation.dashboardadmin

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.OrganizationLocation

/**
 * Receives the locations offered by the legacy admin dashboard's location spinner.
 */
interface DashboardAdminView : MvpView {
    fun showLocations(locations: List<OrganizationLocation>)
}
