/*
 * Presenter contract for the clock detail screen: load one record by id, and resolve an address
 * for a position.
 */
package co.sylenex.attendance.presentation.attendancedetail

import co.sylenex.attendance.base.presentation.ProcessPresenter
import com.google.android.gms.maps.model.LatLng

interface AttendanceDetailPresenterContract:
    ProcessPresenter<AttendanceDetailView, AttendanceDetailRequest> {
    fun loadClockDetail(clockId: Long)

    fun loadAddress(clockId: Long, latLng: LatLng?)
}
