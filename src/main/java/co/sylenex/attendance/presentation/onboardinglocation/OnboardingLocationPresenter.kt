/*
 * Drives the onboarding location screen with two repositories: lookups of a LocationDetail go
 * through GeoRepository to the view's showLocation, and saving creates an office through
 * OfficeRepository and hands its id to onLocationSaved. Every request goes through
 * BasePresenter.executeRequest with a request code, and the view is read with a safe call, so a
 * result arriving while no view is attached is ignored.
 */
package co.sylenex.attendance.presentation.onboardinglocation

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.GeoRepository
import co.sylenex.attendance.network.api.OfficeRepository

import com.google.android.gms.maps.model.LatLng

class OnboardingLocationPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val placesRepository: GeoRepository,
    private val locationRepository: OfficeRepository
) : BasePresenter<OnboardingLocationView>(schedulerTransformers),
    OnboardingLocationContract {

    override fun loadSavedPlaces() {
        executeRequest(placesRepository.getCurrentLocation(), REQUEST_GET_LOCATION) {
            view?.showLocation(it)
        }
    }

    override fun saveLocation(
        latitude: Double,
        longitude: Double,
        address: String,
        name: String,
        radius: Int,
        useRadius: Boolean
    ) {
        // Offices created here start with no shifts; createOffice receives this empty list.
        val shiftIds = emptyList<Long>()
        executeRequest(
            locationRepository.createOffice(
                latitude, longitude, address, name, radius, useRadius, shiftIds
            ),
            REQUEST_SAVE_LOCATION
        ) {
            view?.onLocationSaved(it.id)
        }
    }

    override fun lookupAddress(latLng: LatLng) {
        // Shares the request code of loadSavedPlaces.
        executeRequest(placesRepository.resolveAddress(latLng), REQUEST_GET_LOCATION) {
            view?.showLocation(it)
        }
    }

    companion object {
        private const val REQUEST_SAVE_LOCATION = 101
        private const val REQUEST_GET_LOCATION = 103
    }
}
