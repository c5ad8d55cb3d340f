/*
 * Submits a clock-in or clock-out for the attendance view. It stamps the submission with the
 * current time and the device's time-zone id, passes an empty string for one repository argument,
 * and subscribes under request code 102 so the view's loading state follows it. On success the
 * view's refreshView closes the dialog.
 */
package co.sylenex.attendance.presentation.attendance

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ClockInRepository
import java.util.Date
import java.util.TimeZone

internal class AttendancePresenter(
    private val repository: ClockInRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<AttendanceView>(schedulerTransformers),
    AttendancePresenterContract {

    companion object {
        private const val REQUEST_CLOCK_IN = 102
    }

    override fun submitClock(
        scheduleId: Long,
        scheduleDate: String,
        type: String,
        latitude: Double,
        longitude: Double,
        selfieBytes: ByteArray?,
        notes: String
    ) {
        // Taken at submission, not when the dialog opened.
        val date = DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
        val timeZoneId = TimeZone.getDefault().id
        // The view's setLoading reacts only to code 102, so this constant must stay equal to
        // the REQUEST_CLOCK_IN in AttendanceActivity.
        subscribe(repository.submitClockIn(scheduleId, scheduleDate, type, latitude, longitude,
            selfieBytes, "", notes, date, timeZoneId), REQUEST_CLOCK_IN ){
            getView()?.refreshView()
        }
    }
}
