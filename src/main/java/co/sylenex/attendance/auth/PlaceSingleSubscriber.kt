/*
 * Adapts a Places current-place Task to an RxJava Single: on subscribe it registers a
 * PlaceTaskListener that forwards the task's outcome to the emitter.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.data.dto.LocationDetail
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
class PlaceSingleSubscriber(
    private val task: com.google.android.gms.tasks.Task<FindCurrentPlaceResponse>
) : SingleOnSubscribe<LocationDetail> {
    override fun subscribe(emitter: SingleEmitter<LocationDetail>) {
        task.addOnCompleteListener(PlaceTaskListener(emitter))
    }
}
