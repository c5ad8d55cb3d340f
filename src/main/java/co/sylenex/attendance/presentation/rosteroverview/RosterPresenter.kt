/*
 * Presenter contract for the roster overview screen, exposing one operation that starts a roster
 * sync.
 */
package co.sylenex.attendance.presentation.rosteroverview

import co.sylenex.attendance.base.presentation.MvpPresenter

interface RosterPresenter : MvpPresenter<RosterView> {
    fun syncRoster()
}
