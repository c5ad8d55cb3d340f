/*
 * Gets the current location, or resolves a LatLng into a LocationDetail. Each call answers once.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.LocationDetail
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
interface  GeoRepository {
    fun getCurrentLocation(): Single<LocationDetail>

    fun resolveAddress(latLng: LatLng): Single<LocationDetail>
}
