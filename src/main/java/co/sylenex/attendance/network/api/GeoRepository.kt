package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.LocationDetail
import com.google.android.gms.maps.model.LatLng
import h.a.x

interface  GeoRepository {
    fun getCurrentLocation(): x<LocationDetail>

    fun resolveAddress(latLng: LatLng): x<LocationDetail>
}
