package co.sylenex.attendance.presentation.nps

import co.sylenex.attendance.base.presentation.MvpPresenter

/**
 * The dialog calls this when the send button is tapped.
 */
interface NpsPresenterContract : MvpPresenter<NpsView> {

    /**
     * Sends the [score] selected by the user
     */
    fun submitSelectedScore(score: Int)

}
