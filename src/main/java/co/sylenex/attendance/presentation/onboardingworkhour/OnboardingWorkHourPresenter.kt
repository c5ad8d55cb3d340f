/*
 * Sends a work-hour shift to the repository and tells the view when it is saved. The request's
 * result value is dropped, and only success matters. Loading is reported under one code that the
 * activity maps to its save button's state.
 */
package co.sylenex.attendance.presentation.onboardingworkhour

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository

class OnboardingWorkHourPresenter(
    private val repository: CheckInRepository,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<OnboardingWorkHourView>(schedulerTransformers),
    OnboardingWorkHourPresenterContract {

    override fun saveWorkHour(
        id: Long?,
        name: String,
        deletable: Boolean,
        workStart: String,
        workEnd: String,
        recess: Boolean,
        recessStart: String,
        recessEnd: String
    ) {
        // ignoreElement turns the request into a completion signal, so whatever the repository
        // returns is not used.
        executeWithLoading(
            repository.createCheckIn(
                id, name, deletable,
                workStart, workEnd, recess, recessStart, recessEnd
            ).ignoreElement(),
            LOADING_SAVE_WORK_HOUR
        ) {
            // The view may already be detached, in which case the success callback is skipped.
            view?.onSaveSuccess()
        }
    }

    companion object {
        /**
         * The activity matches this code in setLoading to drive the save button.
         */
        const val LOADING_SAVE_WORK_HOUR = 101
    }
}
