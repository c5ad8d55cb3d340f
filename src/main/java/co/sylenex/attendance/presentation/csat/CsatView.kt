/*
 * Callback the survey presenter invokes after a rating is sent.
 */
package co.sylenex.attendance.presentation.csat

import co.sylenex.attendance.base.presentation.MvpView

interface CsatView : MvpView {

    fun showRatingPrompt()
}
