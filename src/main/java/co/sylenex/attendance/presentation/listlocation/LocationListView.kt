/*
 * View side of the location list: the presenter hands it the OrganizationLocation list to show.
 */
package co.sylenex.attendance.presentation.listlocation

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.model.OrganizationLocation

interface LocationListView : MvpView {

    fun showLocations(locations: List<OrganizationLocation>)
}
