/*
 * Gives the device's current place through the Places SDK and turns a coordinate into a readable
 * address through the platform Geocoder, both as RxJava Singles of LocationDetail.
 * getCurrentLocation hands its pending task to PlaceSingleSubscriber, which attaches a
 * PlaceTaskListener that emits the result.
 */
package co.sylenex.attendance.auth

import android.app.Application
import android.location.Address
import android.location.Geocoder
import co.sylenex.attendance.data.dto.LocationDetail
import co.sylenex.attendance.network.api.GeoRepository
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.SingleOnSubscribe
import io.reactivex.Single
import java.util.Locale

class PlaceRepositoryImpl(
    private val application: Application,
    private val placesClient: PlacesClient
) : GeoRepository {

    override fun getCurrentLocation(): Single<LocationDetail> {
        val placeFields = listOf(
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG
        )

        val currentPlaceRequest = FindCurrentPlaceRequest.newInstance(placeFields)

        // The Places request starts here, when the method is called. Subscribing to the returned
        // Single only attaches a completion listener to this task.
        val placeResult = placesClient.findCurrentPlace(currentPlaceRequest)

        return Single.create(PlaceSingleSubscriber(placeResult))
    }

    override fun resolveAddress(latLng: LatLng): Single<LocationDetail> {
        val geocoder = Geocoder(application, Locale.getDefault())

        var addresses: List<Address> = emptyList()
        return Single.create(SingleOnSubscribe {
            try {
                // At most one result is requested. A null list from the Geocoder counts as empty,
                // and any thrown exception ends the Single with that error.
                addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1) ?: emptyList()
            } catch (e: Exception) {
                it.onError(e)
                return@SingleOnSubscribe
            }
            if (addresses.isEmpty()) {
                it.onError(Exception("No Places Found"))
            } else {
                // name is the first address line; address joins every line.
                val mAddress = addresses[0]
                var fullAddress = ""
                (0..mAddress.maxAddressLineIndex).forEach { i ->
                    fullAddress = fullAddress.plus(mAddress.getAddressLine(i)).plus(", ")
                }
                // Each line is followed by ", ", so the last two characters are removed: lines "A"
                // and "B" give "A, B, " and then "A, B".
                fullAddress = fullAddress.dropLast(2)
                it.onSuccess(
                    LocationDetail(
                        name = mAddress.getAddressLine(0),
                        address = fullAddress,
                        latLng = latLng
                    )
                )
            }
        })
    }
}
