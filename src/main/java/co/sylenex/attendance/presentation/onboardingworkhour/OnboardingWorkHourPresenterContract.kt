/*
 * Declares the one operation the onboarding work-hour screen asks of its presenter: saving a
 * shift's name, times and recess settings.
 */
package co.sylenex.attendance.presentation.onboardingworkhour

import co.sylenex.attendance.base.presentation.MvpPresenter

interface OnboardingWorkHourPresenterContract : MvpPresenter<OnboardingWorkHourView> {

    fun saveWorkHour(
        id: Long?,
        name: String,
        deletable: Boolean,
        workStart: String,
        workEnd: String,
        recess: Boolean,
        recessStart: String,
        recessEnd: String
    )
}
