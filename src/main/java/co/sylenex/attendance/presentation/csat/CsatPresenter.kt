/*
 * Sends a flexible-schedule satisfaction rating for the active organization and asks the view to
 * show the rating prompt once the request succeeds.
 */
package co.sylenex.attendance.presentation.csat

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.data.dto.WorkScheduleType
import co.sylenex.attendance.api.FeedbackApi
import co.sylenex.attendance.capture.SessionStore

class CsatPresenter(
    private val sessionPreference: SessionStore,
    private val feedbackApi: FeedbackApi,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<CsatView>(schedulerTransformers), CsatPresenterContract {

    companion object {
        private const val ID_SEND_RATING = 102
    }

    override fun submitRating(rating: Int) {
        // -1 means no rating, so both fields are sent as null; otherwise 4 gives satisfied true
        // with ratings 4, and 3 gives false with ratings 3.
        val satisfied = if (rating == -1) null else rating > 3
        val ratingMark = if (rating == -1) null else rating
        execute(
            feedbackApi.sendFeedback(
                sessionPreference.activeOrganizationId,
                WorkScheduleType.FLEXIBLE_SCHEDULE.code,
                satisfied,
                ratings = ratingMark
            ),
            ID_SEND_RATING
        ) { view?.showRatingPrompt() }
    }
}
