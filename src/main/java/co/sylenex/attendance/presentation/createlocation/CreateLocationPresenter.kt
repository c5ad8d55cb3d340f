/*
 * Drives the create/edit location screen. Writes go through OfficeRepository as completables, and
 * reads go through executeSingle. Each result is pushed to the attached view if one is present.
 * Every request is tagged with an operation id from the companion object, so the view can tell
 * which call finished.
 */
package co.sylenex.attendance.presentation.createlocation

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.data.dto.LocationDetail
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.GeoRepository
import co.sylenex.attendance.network.api.OfficeRepository
import com.google.android.gms.maps.model.LatLng

class CreateLocationPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val locationRepository: OfficeRepository,
    private val placesRepository: GeoRepository,
) : BasePresenter<CreateLocationView>(schedulerTransformers), CreateLocationPresenterContract {

    override fun createLocation(
        latitude: Double,
        longitude: Double,
        address: String,
        name: String,
        radius: Int,
        useRadius: Boolean,
        users: List<Long>,
    ) {
        // ignoreElement drops the returned office, so only successful completion reaches the view.
        subscribeCompletable(
            locationRepository.createOffice(latitude, longitude, address, name, radius, useRadius, users).ignoreElement(),
            operationId = OPERATION_CREATE,
            action = { view?.onOperationSucceeded(OPERATION_CREATE) })
    }

    override fun updateLocation(
        id: Long,
        latitude: Double,
        longitude: Double,
        address: String,
        name: String,
        radius: Int,
        useRadius: Boolean,
        users: List<Long>,
    ) {
        subscribeCompletable(
            locationRepository.updateOffice(
                id, latitude, longitude, address, name, radius, useRadius, users
            ).ignoreElement(), operationId = OPERATION_UPDATE, action = {
            view?.onOperationSucceeded(OPERATION_UPDATE)
        })
    }

    override fun resolvePlace(latLng: LatLng?) {
        // A null point means the device's current location is used; otherwise the address for the
        // given coordinates is looked up.
        val call = when (latLng) {
            null -> placesRepository.getCurrentLocation()
            else -> placesRepository.resolveAddress(latLng)
        }
        // Reports under the same retrieve id as loadLocation, and both paths end in showLocation.
        executeSingle(call, operationId = OPERATION_RETRIEVE, action = {
            view?.showLocation(
                LocationDetail(
                    name = it.name,
                    address = it.address,
                    latLng = it.latLng
                )
            )
        })
    }

    /**
     * Besides the location detail, it parses the comma-separated assignedUsers string into ids and
     * drops pieces that are not numbers. For example, "3,x,7" gives [3, 7], and a null string
     * passes null to the view.
     */
    override fun loadLocation(id: Long) {
        executeSingle(
            locationRepository.getOffice(id),
            operationId = OPERATION_RETRIEVE,
            action = {
                view?.showLocation(
                    LocationDetail(
                        name = it.name,
                        address = it.address,
                        latLng = if (it.latitude == null && it.longitude == null) {
                            null
                        } else {
                            LatLng(
                                it.latitude!!.toDouble(),
                                it.longitude!!.toDouble()
                            )
                        },
                        radius = it.radius,
                        useRadius = it.useRadius,
                    )
                )

                view?.showSelectedUsers(it.assignedUsers?.split(",")?.mapNotNull { idString ->
                    idString.toLongOrNull()
                }?.toLongArray())
            })
    }

    /**
     * removeOffice already yields a Completable, so it needs no ignoreElement.
     */
    override fun deleteLocation(id: Long) {
        subscribeCompletable(locationRepository.removeOffice(id),
            operationId = OPERATION_DELETE,
            action = {
                view?.onOperationSucceeded(OPERATION_DELETE)
            })
    }

    /**
     * RETRIEVE is shared by loadLocation and resolvePlace, and the other ids are one per write.
     */
    companion object {
        const val OPERATION_DELETE = 102
        const val OPERATION_CREATE = 101
        const val OPERATION_RETRIEVE = 103
        const val OPERATION_UPDATE = 104
    }
}
