/*
 * Presenter that sends the staff-to-entry assignment for one schedule. It wraps the forms in an
 * OrganizationUserSchedulesForm and turns that into a JSON request body with Moshi. It then stamps
 * the current time as a formatted string and calls inviteSchedule. The request runs through the
 * base helper under PROCESS_ASSIGN_STAFF, and success is reported through showSuccess when a view
 * is attached.
 */
package co.sylenex.attendance.presentation.assignstaff

import co.sylenex.attendance.base.presentation.BasePresenter2
import co.sylenex.attendance.data.dto.OrganizationUserSchedulesForm
import co.sylenex.attendance.data.dto.UserScheduleForm
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.ScheduleApi
import co.sylenex.attendance.common.DateUtils
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Date

class AssignStaffPresenter(schedulerTransformers: SchedulerTransformers, private val moshi: Moshi, private val workScheduleApi: ScheduleApi) :
    BasePresenter2<AssignStaffView, AssignStaffEvent>(
        schedulerTransformers
    ), AssignStaffPresenterContract {

    override fun assignStaff(organisationId: Long, scheduleId: Long, userSchedules: List<UserScheduleForm>) {

        val organizationUserScheduleForm = OrganizationUserSchedulesForm(userSchedules)

        val requestBody = moshi.adapter(OrganizationUserSchedulesForm::class.java).toJson(organizationUserScheduleForm)
            .toRequestBody("application/json; charset=utf-8".toMediaType())

        // The Z is a quoted literal in the pattern, so it is printed as text rather than derived
        // from a zone; the zone of the digits depends on DateUtils.formatDate.
        val minDate = DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'")

        subscribeCompletableRequest(workScheduleApi.inviteSchedule(organisationId, scheduleId, minDate, requestBody),
            AssignStaffEvent.PROCESS_ASSIGN_STAFF) {
            getView()?.showSuccess()
        }
    }
}
