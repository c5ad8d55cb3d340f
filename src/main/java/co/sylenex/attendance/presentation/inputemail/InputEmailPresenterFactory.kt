/*
 * Builds the email-input presenter from its session store, profile repository and scheduler
 * transformers. It returns the presenter only as its contract type.
 */
package co.sylenex.attendance.presentation.inputemail

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ProfileRepository
import co.sylenex.attendance.capture.SessionStore

class InputEmailPresenterFactory {

    fun create(
        sessionPreference: SessionStore,
        repository: ProfileRepository,
        schedulerTransformers: SchedulerTransformers
    ): InputEmailPresenterContract = InputEmailPresenter(sessionPreference, repository, schedulerTransformers)
}
