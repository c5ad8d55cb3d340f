/*
 * Presenter side of the survey sheet, which accepts a rating to submit.
 */
package co.sylenex.attendance.presentation.csat

import co.sylenex.attendance.base.presentation.MvpPresenter

interface CsatPresenterContract : MvpPresenter<CsatView> {

    fun submitRating(rating: Int)
}
