package co.sylenex.attendance.presentation.feedback

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.FeedbackApi
import co.sylenex.attendance.capture.SessionStore

class FeedbackPresenter(
    private val sessionPreference: SessionStore,
    private val feedbackApi: FeedbackApi,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<FeedbackView>(schedulerTransformers), FeedbackContract {

    /**
     * Only feedbackType is required. The nullable answers are passed through unchanged, so a
     * missing rating or comment is sent as null.
     */
    override fun sendFeedback(
        feedbackType: String,
        isHelpful: Boolean?,
        comment: String?,
        contact: String?,
        rating: Int?
    ) =
        executeCompletable(
            observable = feedbackApi.sendFeedback(
                organizationId = sessionPreference.activeOrganizationId,
                type = feedbackType,
                isHelpful = isHelpful,
                content = comment,
                contact = contact,
                rating = rating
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
