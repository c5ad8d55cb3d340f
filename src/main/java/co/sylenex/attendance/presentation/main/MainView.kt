/*
 * Marker view contract for the main screen that adds nothing to MvpView.
 */
package co.sylenex.attendance.presentation.main

import co.sylenex.attendance.base.presentation.MvpView

interface MainView : MvpView
