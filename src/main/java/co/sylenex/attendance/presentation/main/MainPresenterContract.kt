/*
 * Presenter operations that the main screen calls: FCM token refresh and feedback submission.
 */
package co.sylenex.attendance.presentation.main

import co.sylenex.attendance.base.presentation.MvpPresenter

interface MainPresenterContract: MvpPresenter<MainView> {
    fun updateFcmToken()
    fun submitFeedback(feedbackType: String, flag: Boolean)
}
