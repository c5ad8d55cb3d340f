/*
 * Dagger module that provides FeedbackPresenter2 by building a FeedbackPresenter from the session
 * store, the feedback API and the scheduler transformers, creating a new one on each request.
 */
package co.sylenex.attendance.presentation.feedback

import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.FeedbackApi
import dagger.Module
import dagger.Provides

@Module
class FeedbackModule {

    @Provides
    fun createFeedbackPresenter(
            sessionPreference: SessionStore,
            feedbackApi: FeedbackApi,
            schedulerTransformers: SchedulerTransformers
    ): FeedbackPresenter2 {
        return FeedbackPresenter(sessionPreference, feedbackApi, schedulerTransformers)
    }

}
