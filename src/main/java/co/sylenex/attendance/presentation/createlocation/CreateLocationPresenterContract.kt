/*
 * Presenter operations the location screen calls: save a new or existing office with coordinates,
 * radius settings and assigned user ids, load or delete an office by id, and resolve a place from
 * a point.
 */
package co.sylenex.attendance.presentation.createlocation

import co.sylenex.attendance.base.presentation.MvpPresenter
import com.google.android.gms.maps.model.LatLng

interface CreateLocationPresenterContract : MvpPresenter<CreateLocationView> {

    fun createLocation(
        latitude: Double, longitude: Double,
        address: String, name: String,
        radius: Int, useRadius: Boolean, users: List<Long>,
    )

    fun updateLocation(
        id: Long, latitude: Double, longitude: Double,
        address: String, name: String, radius: Int, useRadius: Boolean, users: List<Long>,
    )

    fun loadLocation(id: Long)

    fun deleteLocation(id: Long)
    /**
     * The implementation treats a null point as a request for the current location.
     */
    fun resolvePlace(latLng: LatLng?)
}
