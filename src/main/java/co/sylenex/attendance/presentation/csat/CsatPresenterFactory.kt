/*
 * Builds a CsatPresenter from the session store, the feedback API and the scheduler transformers,
 * and returns it only as CsatPresenterContract.
 */
package co.sylenex.attendance.presentation.csat

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.FeedbackApi
import co.sylenex.attendance.capture.SessionStore

class CsatPresenterFactory {

    fun create(
        sessionPreference: SessionStore,
        feedbackApi: FeedbackApi,
        schedulerTransformers: SchedulerTransformers
    ): CsatPresenterContract =
        CsatPresenter(sessionPreference, feedbackApi, schedulerTransformers)
}
