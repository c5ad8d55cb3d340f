/*
 * Completes a Single of LocationDetail when a Places current-place task finishes, succeeding with
 * the name, address and coordinates of the first place likelihood.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.data.dto.LocationDetail
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import io.reactivex.SingleEmitter
import timber.log.Timber
class PlaceTaskListener(private val emitter: SingleEmitter<LocationDetail>) :
    com.google.android.gms.tasks.OnCompleteListener<FindCurrentPlaceResponse> {
    override fun onComplete(task: com.google.android.gms.tasks.Task<FindCurrentPlaceResponse>) {
        if (task.isSuccessful) {
            val response = task.result
            // A successful task with a null response or no likelihoods still ends in an error, the
            // same "No Places Found" used by the Geocoder path in PlaceRepositoryImpl.
            if (response != null && response.placeLikelihoods.isNotEmpty()) {
                // Only index 0 is used, and any further candidates are ignored.
                val place = response.placeLikelihoods[0].place
                emitter.onSuccess(
                    LocationDetail(
                        name = place.name,
                        address = place.address,
                        latLng = place.latLng
                    )
                )
            } else {
                emitter.onError(Exception("No Places Found"))
            }
        } else {
            // Only an ApiException also goes to Timber.e. Every failure reaches the emitter, with a
            // generic exception when the task holds none.
            val e = task.exception
            if (e is ApiException) {
                Timber.e(e)
            }
            emitter.onError(e ?: Exception("Unexpected Error Occured"))
        }
    }
}
