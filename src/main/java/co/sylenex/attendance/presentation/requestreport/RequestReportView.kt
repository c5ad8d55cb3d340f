/*
 * Callbacks the presenter calls on the report screen: after a successful report request and
 * whenever locations arrive.
 */
package co.sylenex.attendance.presentation.requestreport

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.OrganizationLocation

interface RequestReportView : MvpView {
    fun onReportSuccess()
    fun showLocations(locations: List<OrganizationLocation>)
}
