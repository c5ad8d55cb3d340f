/*
 * Callbacks the admin dashboard presenter uses to deliver the office location list and the loaded
 * dashboard resource.
 */
package co.sylenex.attendance.presentation.newdashboardadmin

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.entity.remote.DashboardAdminResource
import co.sylenex.attendance.model.OrganizationLocation

interface NewDashboardAdminView : MvpView {
    fun showLocations(locations: List<OrganizationLocation>)
    fun showDashboard(resource: DashboardAdminResource)
}
