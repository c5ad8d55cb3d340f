/*
 * The fragment calls this contract to send feedback, and every argument except the type defaults
 * to null.
 */
package co.sylenex.attendance.presentation.feedback

import co.sylenex.attendance.base.presentation.MvpPresenter

interface FeedbackPresenter2 : MvpPresenter<FeedbackView> {
    fun sendFeedback(
            feedbackType: String,
            isHighRating: Boolean? = null,
            selectedOptions: String? = null,
            comment: String? = null,
            ratings: Int? = null
    )

}
