/*
 * Sends one feedback entry for the active organization and tells the view once it is accepted.
 * sendFeedback passes its arguments to FeedbackApi.sendFeedback under the API's own names, with
 * isHighRating sent as like and selectedOptions sent as features. The resulting Completable runs
 * through the BasePresenter helper.
 */
package co.sylenex.attendance.presentation.feedback

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.FeedbackApi
import co.sylenex.attendance.capture.SessionStore

class FeedbackPresenter(
    private val sessionPreference: SessionStore,
    private val feedbackApi: FeedbackApi,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<FeedbackView>(schedulerTransformers), FeedbackPresenter2 {

    /**
     * activeOrganizationId is read at the moment sendFeedback is called, and null optional
     * arguments are forwarded unchanged.
     */
    override fun sendFeedback(
        feedbackType: String,
        isHighRating: Boolean?,
        selectedOptions: String?,
        comment: String?,
        ratings: Int?
    ) =
        executeCompletable(
            observable = feedbackApi.sendFeedback(
                organizationId = sessionPreference.activeOrganizationId,
                feedbackType = feedbackType,
                like = isHighRating,
                features = selectedOptions,
                comment = comment,
                ratings = ratings
            ),
            onSuccess = {
                view?.onFeedbackSent()
            },
            requestCode = REQUEST_SEND_FEEDBACK_CODE
        )

    companion object {
        private const val REQUEST_SEND_FEEDBACK_CODE = 101
    }
}
