/*
 * A ProcessView over AttendanceRequestListAction that also receives the loaded requests through
 * showAttendanceRequestList.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

import co.sylenex.attendance.base.presentation.ProcessView
import co.sylenex.attendance.model.AttendanceRequest

interface AttendanceRequestListView : ProcessView<AttendanceRequestListAction> {

    fun showAttendanceRequestList(
        requests: List<AttendanceRequest>
    )
}
