/*
 * Builds the main screen's presenter by passing the session store, feedback API, FCM token API and
 * scheduler transformers straight into a new MainPresenter, returned only as its contract.
 */
package co.sylenex.attendance.presentation.main

import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.FcmTokenApi
import co.sylenex.attendance.api.FeedbackApi

class MainPresenterFactory() {
    fun createPresenter(
        sessionPreference: SessionStore,
        feedbackApi: FeedbackApi,
        fcmTokenApi: FcmTokenApi,
        schedulerTransformers: SchedulerTransformers,
    ): MainPresenterContract {
        return MainPresenter(sessionPreference, feedbackApi, fcmTokenApi, schedulerTransformers)
    }
}
