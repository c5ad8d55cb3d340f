/*
 * Connects the schedule screen's callbacks to three repositories through the base presenter's Rx
 * helpers, and reports results back to the view. Streaming reads for check-ins and one employee
 * each keep their subscription in a field. A new subscription disposes the old one first, and
 * onDestroy disposes both. Create and edit send the form as Moshi JSON. Create, edit and delete
 * report success as their request code through showErrorCode.
 */
package co.sylenex.attendance.presentation.createschedule

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.data.dto.WorkScheduleForm
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository
import co.sylenex.attendance.network.api.EmployeeRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import com.squareup.moshi.Moshi
import io.reactivex.disposables.Disposable
import timber.log.Timber

class CreateSchedulePresenter(
    private val moshi: Moshi,
    private val scheduleRepository: StaffAssignmentRepository,
    private val scheduleWorkHoursRepository: EmployeeRepository,
    private val workHoursRepository: CheckInRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<ScheduleListView>(schedulerTransformers), CreateScheduleView {

    /**
     * Holds the only live check-in stream subscription; showLoading replaces it and onDestroy
     * disposes it.
     */
    private var workHoursDisposable: Disposable? = null

    /**
     * These are request codes passed to the base helpers. The create, edit and delete codes are
     * also sent to the view as success signals.
     */
    companion object {
        const val CODE_SUCCESS_CREATE_SCHEDULE = 100
        const val CODE_SUCCESS_EDIT_SCHEDULE = 101
        const val CODE_SUCCESS_DELETE_SCHEDULE = 102
        const val CODE_GET_WORK_HOURS_LIST_SCHEDULE = 103
        const val CODE_REFRESH_WORK_HOURS = 104
    }

    /**
     * Holds the employee stream opened by showScheduleDeleted, kept to one at a time in the same
     * way.
     */
    private var scheduleDisposable: Disposable? = null

    override fun showLoading() {
        // Without this dispose, each call would add another subscriber feeding showWorkSchedules.
        workHoursDisposable?.dispose()
        workHoursDisposable = subscribeWithLoading(
            workHoursRepository.observeCheckIns(),
            requestCode = CODE_REFRESH_WORK_HOURS,
            successAction = { view?.showWorkSchedules(it) }
        )

        // This is started after the observation is set up and under the same request code; its
        // completion only logs.
        runWithLoading(
            workHoursRepository.clearCheckIns(),
            requestCode = CODE_REFRESH_WORK_HOURS,
            doAfter = { Timber.d("Work Hours List successfully synced") }
        )
    }

    override fun onDestroy() {
        // Base cleanup runs first; then both streams held here are disposed.
        super.onDestroy()
        scheduleDisposable?.dispose()
        workHoursDisposable?.dispose()
    }

    override fun showScheduleDeleted(id: Long) {
        // Drops the previous employee stream so only the latest id updates showWorkHours.
        scheduleDisposable?.dispose()
        scheduleDisposable = subscribeWithLoading(
            scheduleWorkHoursRepository.observeEmployee(id),
            requestCode = CODE_GET_WORK_HOURS_LIST_SCHEDULE,
            successAction = { view?.showWorkHours(it) }
        )

        // Duplicate ids collapse to one. If organizationUsersRelationship is null, the view receives null
        // rather than an empty array.
        subscribeWithErrors(
            scheduleWorkHoursRepository.getEmployee(id),
            requestCode = CODE_GET_WORK_HOURS_LIST_SCHEDULE,
            successAction = {
                // ids of assigned users that parse as numbers
                view?.showDeletedIds(it.organizationUsersRelationship?.get()?.mapNotNull { assignedUser ->
                    assignedUser.id.toLongOrNull()
                }?.distinct()?.toLongArray())
            }
        )
    }

    override fun showScheduleCreated(form: WorkScheduleForm) {
        // A form without id is sent with id 0.
        val workScheduleId = form.id ?: 0L
        // The form is serialized with Moshi and sent together with its id.
        subscribeWithErrors(
            scheduleRepository.getAssignment(
                workScheduleId,
                moshi.adapter(WorkScheduleForm::class.java).toJson(form)
            ),
            requestCode = CODE_SUCCESS_CREATE_SCHEDULE,
            successAction = { view?.showErrorCode(CODE_SUCCESS_CREATE_SCHEDULE) }
        )
    }

    override fun showScheduleUpdated(form: WorkScheduleForm) {
        // Unlike create, only the JSON is sent; no separate id argument is passed.
        subscribeWithErrors(
            scheduleRepository.getAssignmentByCode(
                moshi.adapter(WorkScheduleForm::class.java).toJson(form)
            ),
            requestCode = CODE_SUCCESS_EDIT_SCHEDULE,
            successAction = { view?.showErrorCode(CODE_SUCCESS_EDIT_SCHEDULE) }
        )
    }

    override fun showScheduleRemoved(id: Long) {
        // The view gets the delete code only after the removal completes.
        runWithLoading(
            scheduleRepository.removeAssignment(id),
            requestCode = CODE_SUCCESS_DELETE_SCHEDULE,
            doAfter = { view?.showErrorCode(CODE_SUCCESS_DELETE_SCHEDULE) }
        )
    }
}
