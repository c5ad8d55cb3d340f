/*
 * Declares the one load action the absent-staff view can ask its presenter for.
 */
package co.sylenex.attendance.presentation.staffabsent

import co.sylenex.attendance.base.presentation.MvpPresenter

interface StaffAbsentPresenterContract : MvpPresenter<StaffAbsentView> {
    fun loadStaffAbsent()
}
