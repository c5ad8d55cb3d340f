/*
 * Callbacks for showing a resolved location and receiving a saved location's nullable id.
 */
package co.sylenex.attendance.presentation.onboardinglocation

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.LocationDetail

interface OnboardingLocationView : MvpView {

    fun showLocation(locationDetail: LocationDetail)

    fun onLocationSaved(locationId: Long?)
}
