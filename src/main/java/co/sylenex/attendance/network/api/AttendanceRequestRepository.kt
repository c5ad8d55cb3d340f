/*
 * Creates, reviews, lists and fetches attendance requests. Each call answers once through a
 * Single.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.model.AttendanceRequest
import io.reactivex.Single
interface AttendanceRequestRepository {
    fun submitRequest(
        requestId: Long,
        status: String,
        reviewerNote: String?
    ): Single<AttendanceRequest>

    fun saveRequest(attendanceRequest: AttendanceRequest): Single<AttendanceRequest>

    /**
     * Every filter may be null. The shown implementation sends a null filter as an empty string.
     */
    fun getRequests(
        query: String?,
        status: String?,
        startDate: String?,
        endDate: String?
    ): Single<List<AttendanceRequest>>

    fun getRequestById(id: Long): Single<AttendanceRequest>
}
