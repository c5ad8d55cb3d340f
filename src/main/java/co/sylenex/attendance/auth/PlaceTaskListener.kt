package co.sylenex.attendance.auth

import co.sylenex.attendance.data.dto.LocationDetail
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import io.reactivex.SingleEmitter
class PlaceTaskListener(private val emitter: SingleEmitter<LocationDetail>) :
    com.google.android.gms.tasks.e_2<FindCurrentPlaceResponse> {
    override fun onComplete(task: com.google.android.gms.tasks.j_2<FindCurrentPlaceResponse>) {
        if (task.s()) {
            val response = task.o()
            // Only the first likelihood is used; a null response or an empty list ends as "No
            // Places Found".
            if (response != null && response.placeLikelihoods.isNotEmpty()) {
                val place = response.placeLikelihoods[0].place
                emitter.onSuccess(
                    LocationDetail(
                        placeName = place.name,
                        placeAddress = place.address,
                        placeLatLng = place.latLng
                    )
                )
            } else {
                emitter.a(Exception("No Places Found"))
            }
        } else {
            // Only an ApiException also goes to timber.log.Timber.c. Every failure reaches the emitter, with a
            // generic exception when the task holds none.
            val e = task.n()
            if (e is ApiException) {
                timber.log.Timber.c(e)
            }
            emitter.a(e ?: Exception("Unexpected Error Occured"))
        }
    }
}
