/*
 * Presenter side of the onboarding location screen: load places, resolve an address for a map
 * point, and save a location with optional radius.
 */
package co.sylenex.attendance.presentation.onboardinglocation

import co.sylenex.attendance.base.presentation.MvpPresenter

import com.google.android.gms.maps.model.LatLng

interface OnboardingLocationContract : MvpPresenter<OnboardingLocationView> {

    fun loadSavedPlaces()

    fun saveLocation(
        latitude: Double,
        longitude: Double,
        address: String,
        name: String,
        radius: Int,
        useRadius: Boolean
    )

    fun lookupAddress(latLng: LatLng)
}
