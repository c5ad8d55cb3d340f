/*
 * Turns work-hour save and delete requests into repository calls run through the base execute
 * helper, then notifies the attached view when a call succeeds.
 */
package co.sylenex.attendance.presentation.createworkhours

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository

class CreateWorkHoursPresenter(
    private val repository: CheckInRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<CreateWorkHoursView>(
    schedulerTransformers
), CreateWorkHoursContract {

    companion object {
        /**
         * Request ids passed to execute with each call, which keeps the save and delete requests
         * apart.
         */
        private const val ID_SAVE_WORK_HOUR = 101
        private const val ID_DELETE_WORK_HOUR = 102
    }

    override fun saveWorkHour(
        id: Long?,
        name: String,
        isHoliday: Boolean,
        workStart: String,
        workEnd: String,
        hasRecess: Boolean,
        recessStart: String,
        recessEnd: String
    ) {
        // ignoreElement drops the value the repository returns, so only completion or an error
        // matters for the save.
        val completable = repository.createCheckIn(id,
            name,
            isHoliday,
            workStart,
            workEnd,
            hasRecess,
            recessStart,
            recessEnd
        ).ignoreElement()
        execute(
            completable,
            ID_SAVE_WORK_HOUR
        ) {
            // The ?. call skips the callback when no view is attached.
            view?.onWorkHourSaved()
        }
    }

    override fun deleteWorkHour(id: Long) {
        execute(
            repository.removeCheckIn(
                id
            ),
            ID_DELETE_WORK_HOUR
        ) {
            view?.onWorkHourDeleted()
        }
    }
}
