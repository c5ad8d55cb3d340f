/*
 * The presenter calls this to tell the fragment that feedback was sent.
 */
package co.sylenex.attendance.presentation.feedback

import co.sylenex.attendance.base.presentation.MvpView

interface FeedbackView : MvpView {
    fun onFeedbackSent()
}
