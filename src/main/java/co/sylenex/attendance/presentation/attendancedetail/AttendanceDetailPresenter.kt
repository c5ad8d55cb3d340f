/*
 * Fetches one clock record, and on request a street address for a position, and passes each result
 * to the attached view if there is one. Each request runs through the base class helpers, tagged
 * with an AttendanceDetailRequest value that the view's loading and error callbacks receive.
 */
package co.sylenex.attendance.presentation.attendancedetail

import co.sylenex.attendance.base.presentation.BasePresenter2
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ClockInRepository
import co.sylenex.attendance.network.api.GeoRepository
import com.google.android.gms.maps.model.LatLng

class AttendanceDetailPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val clockRepository: ClockInRepository,
    private val placesRepository: GeoRepository
) : BasePresenter2<AttendanceDetailView, AttendanceDetailRequest>(schedulerTransformers),
    AttendanceDetailPresenterContract {

    override fun loadClockDetail(clockId: Long) {
        subscribeSingleRequest(
            single = clockRepository.getClockInRecord(clockId),
            process = AttendanceDetailRequest.GET_CLOCK_DETAIL
        ) { clock ->
            getView()?.showClockDetail(clock)
        }
    }

    override fun loadAddress(clockId: Long, latLng: LatLng?) {
        // A null position starts no request, so the view's button stays as it was.
        latLng?.run {
            subscribeSingleRequest(
                single = placesRepository.resolveAddress(this),
                process = AttendanceDetailRequest.GET_ADDRESS_DETAIL
            ) { placemark ->
                val address = placemark.address.orEmpty()
                getView()?.showAddress(address)
                subscribeCompletableSilently(
                    clockRepository.removeRecord(clockId, address)
                )
            }
        }
    }
}
