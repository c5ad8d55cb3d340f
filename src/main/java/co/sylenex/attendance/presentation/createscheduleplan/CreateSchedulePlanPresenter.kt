/*
 * Presenter for the schedule plan screen. loadData fetches work hours and pushes them to the view.
 * Save and update serialize a WorkScheduleForm to JSON with Moshi and send it through the
 * assignment repository. Results come back through BasePresenter's subscribe helpers, and each
 * save or update is tagged with a request code so the view can tell which call produced the
 * schedule details.
 */
package co.sylenex.attendance.presentation.createscheduleplan

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.data.dto.WorkScheduleForm
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.model.WorkSchedule
import co.sylenex.attendance.network.api.CheckInRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import com.squareup.moshi.Moshi
import timber.log.Timber

class CreateSchedulePlanPresenter(
        private val moshi : Moshi,
        private val workHourRepository: CheckInRepository,
        private val workScheduleRepository: StaffAssignmentRepository,
        schedulerTransformers: SchedulerTransformers
): BasePresenter<CreateSchedulePlanView>(schedulerTransformers),
        CreateSchedulePlanPresenter2{

    override fun loadData() {
        // Sets the loading flag on the view before either request is started.
        getView()?.setLoading(-1, true)
        this.subscribeSingle(workHourRepository.syncCheckIns(),
                onSuccess = { workHour : List<WorkHour> ->
                    getView()?.showWorkHours(workHour) // update UI
                }
        )
        // A separate completable from clearCheckIns; its success only logs and does not touch the
        // view.
        this.subscribeCompletable(workHourRepository.clearCheckIns(),
                onSuccess = { Timber.d("Work Hours Updated") }
        )

    }

    override fun saveWorkSchedule(form: WorkScheduleForm){
        val json = moshi.adapter(WorkScheduleForm::class.java).toJson(form)
        // The form is sent as a JSON string through getAssignmentByCode. A null details list
        // reaches the view as an empty list, so showWorkSchedules never receives null.
        this.subscribeWithRequestCode(workScheduleRepository.getAssignmentByCode(json),
                SUCCESS_RECEIVED_CREATE_SCHEDULE_CODE,
                onSuccess = {workSchedule:WorkSchedule ->
                    val details = workSchedule.details ?: emptyList()
                    getView()?.showWorkSchedules(details,SUCCESS_RECEIVED_CREATE_SCHEDULE_CODE)
                }
        )
    }

    override fun updateWorkSchedule(entityId:Long,form: WorkScheduleForm){
        val json = moshi.adapter(WorkScheduleForm::class.java).toJson(form)
        // Same flow as saveWorkSchedule, but tagged with the update code and addressed by entityId.
        this.subscribeWithRequestCode(workScheduleRepository.getAssignment(entityId,json),
                SUCCESS_RECEIVED_UPDATE_SCHEDULE_CODE,
                onSuccess = {workSchedule:WorkSchedule ->
                    val details = workSchedule.details ?: emptyList()
                    getView()?.showWorkSchedules(details,SUCCESS_RECEIVED_UPDATE_SCHEDULE_CODE)
                }
        )
    }

    companion object {
        /**
         * These are passed to showWorkSchedules so the view can tell a create result (201) from an
         * update result (202).
         */
        private const val SUCCESS_RECEIVED_CREATE_SCHEDULE_CODE = 201
        private const val SUCCESS_RECEIVED_UPDATE_SCHEDULE_CODE = 202
    }
}
