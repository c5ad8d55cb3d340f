package co.sylenex.attendance.network.api

import co.sylenex.attendance.model.AttendanceRequest
import h.a.x

interface AttendanceRequestRepository {
    /**
     * The implementation stamps the review time itself, so callers pass only the status and an
     * optional note.
     */
    fun submitRequest(
        requestId: Long,
        status: String,
        reviewerNote: String?
    ): x<AttendanceRequest>

    fun saveRequest(attendanceRequest: AttendanceRequest): x<AttendanceRequest>

    fun getRequests(
        status: String?,
        requestMonth: String?,
        userId: String?,
        searchKeyword: String?
    ): x<List<AttendanceRequest>>

    fun getRequestById(id: Long): x<AttendanceRequest>
}
