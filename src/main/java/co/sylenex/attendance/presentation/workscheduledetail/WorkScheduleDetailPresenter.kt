/*
 * Presenter for the work schedule detail screen. It runs repository and API calls through the
 * execute helpers of the base presenter and reports the results to the view. Each call is tagged
 * with a request id: 101 for loading a schedule and its users, 102 for both saves, and 103 and 104
 * for the check-in sync and clear. Both save calls turn their forms into JSON with the injected
 * Moshi instance before sending.
 */
package co.sylenex.attendance.presentation.workscheduledetail

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.data.dto.OrganizationUserSchedulesForm
import co.sylenex.attendance.data.dto.UserScheduleForm
import co.sylenex.attendance.data.dto.WorkScheduleForm
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.ScheduleApi
import co.sylenex.attendance.network.api.CheckInRepository
import co.sylenex.attendance.network.api.EmployeeRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.util.Date

class WorkScheduleDetailPresenter(
    schedulerTransformers: SchedulerTransformers,
    private val moshi: Moshi,
    private val scheduleRepository: StaffAssignmentRepository,
    private val scheduleWorkHoursRepository: EmployeeRepository,
    private val workHourRepository: CheckInRepository,
    private val workScheduleApi: ScheduleApi
) : BasePresenter<WorkScheduleDetailView>(schedulerTransformers),
    WorkScheduleDetailPresenterContract {

    override fun loadWorkSchedule() {
        // Clears earlier subscriptions first. Then it starts two requests: the sync, whose
        // emissions go to showWorkHours, and the clear, which only writes a log line on success.
        clearDisposables()
        executeObservable(
            observable = workHourRepository.syncCheckIns(),
            requestId = 103,
            success = { view?.showWorkHours(it) }
        )

        executeCompletable(
            completable = workHourRepository.clearCheckIns(),
            requestId = 104,
            success = LogSyncedCallback
        )
    }

    override fun loadScheduleById(id: Long) {
        // Both requests use id 101. The observed employee stream feeds showUserSchedules on each
        // emission, and the single fetch feeds showWorkSchedule once.
        clearDisposables()
        executeObservable(
            observable = scheduleWorkHoursRepository.observeEmployee(id),
            requestId = 101,
            success = { view?.showUserSchedules(it) }
        )

        executeSingle(
            single = scheduleWorkHoursRepository.getEmployee(id),
            requestId = 101,
            success = { view?.showWorkSchedule(it) }
        )
    }

    /**
     * ignoreElement drops the value that comes back, so only completion or failure counts. On
     * success the view shows its empty state.
     */
    override fun saveWorkSchedule(workScheduleForm: WorkScheduleForm) {
        // A form without an id is sent with id 0. The whole form goes as a Moshi JSON
        // string.
        executeCompletable(
            completable = scheduleRepository.getAssignment(
                workScheduleForm.id ?: 0L,
                moshi.adapter(WorkScheduleForm::class.java).toJson(workScheduleForm)
            ).ignoreElement(),
            requestId = 102,
            success = { view?.showEmptyState() }
        )
    }

    override fun saveUserSchedules(
        organisationId: Long,
        scheduleId: Long,
        userSchedules: List<UserScheduleForm>
    ) {
        val organizationUserSchedulesForm = OrganizationUserSchedulesForm(userSchedules)
        // The body is the JSON of a form that wraps the user schedule list, sent with a UTF-8 JSON
        // media type. On success the view only hides its loading indicator.
        val requestBody = moshi.adapter(OrganizationUserSchedulesForm::class.java)
            .toJson(organizationUserSchedulesForm)
            .toRequestBody("application/json; charset=utf-8".toMediaType())

        // dateTime is the current time formatted as a full date and time. The quotes make Z a
        // literal letter, not a zone offset.
        executeCompletable(
            completable = workScheduleApi.inviteSchedule(
                organizationId = organisationId,
                scheduleId = scheduleId,
                dateTime = DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'"),
                requestBody = requestBody
            ),
            requestId = 102,
            success = { view?.hideLoading() }
        )
    }

    /**
     * A named function object used as the success callback of the check-in clear. It only writes a
     * debug log line through Timber.
     */
    private object LogSyncedCallback : () -> Unit {
        override fun invoke() {
            Timber.d("Work Hours List successfully synced")
        }
    }
}
