/*
 * Presenter operations the onboarding schedule screen calls: loading work hours and saving a
 * schedule form.
 */
package co.sylenex.attendance.presentation.onboardingschedule

import co.sylenex.attendance.base.presentation.MvpPresenter
import co.sylenex.attendance.data.dto.WorkScheduleForm

interface OnboardingSchedulePresenterContract : MvpPresenter<OnboardingScheduleView> {

  fun loadWorkHours()

  fun saveWorkSchedule(formData: WorkScheduleForm)
}
