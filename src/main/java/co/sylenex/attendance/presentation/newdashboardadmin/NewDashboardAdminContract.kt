package co.sylenex.attendance.presentation.newdashboardadmin

import co.sylenex.attendance.base.presentation.MvpPresenter

interface NewDashboardAdminContract : MvpPresenter<NewDashboardAdminView> {
    fun loadShortcuts()
    /**
     * locationId may be null and is passed to the API unchanged.
     */
    fun loadDashboard(organizationId: Long, deviceTime: String, locationId: Long?)
}
