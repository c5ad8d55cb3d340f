/*
 * View callback that the onboarding work-hour presenter calls after a successful save.
 */
package co.sylenex.attendance.presentation.onboardingworkhour

import co.sylenex.attendance.base.presentation.MvpView

interface OnboardingWorkHourView : MvpView {
    fun onSaveSuccess()
}
