/*
 * Loads work hours for the onboarding schedule screen and submits the finished schedule form. The
 * work hours stream forwards each emission to the view. A separate completable call runs alongside
 * it under its own request code. Saving turns the form into JSON with Moshi, sends it through
 * retry, and navigates with the returned id.
 */
package co.sylenex.attendance.presentation.onboardingschedule

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.data.dto.WorkScheduleForm
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import com.squareup.moshi.Moshi
import timber.log.Timber

class OnboardingSchedulePresenter(
  private val scheduleRepository: StaffAssignmentRepository,
  private val workHourRepository: CheckInRepository,
  private val moshi: Moshi,
  schedulerTransformers: SchedulerTransformers
) : BasePresenter<OnboardingScheduleView>(schedulerTransformers), OnboardingSchedulePresenterContract {

  companion object {
    /**
     * The activity's setLoading checks only REQUEST_GET_WORK_SCHEDULE_BY_CODE, so only the save
     * request drives its loading state.
     */
    const val REQUEST_GET_WORK_HOURS = 102
    const val REQUEST_GET_WORK_SCHEDULE_BY_CODE = 103
  }

  override fun loadWorkHours() {
    // The stream subscription uses request code -1, which differs from both constants.
    subscribe(
        flowable = workHourRepository.observeCheckIns(),
        requestCode = -1,
        success = {
          view?.showWorkHours(it)
        }
    )
    subscribeCompletable(
        flowable = workHourRepository.clearCheckIns(),
        requestCode = REQUEST_GET_WORK_HOURS,
        consumer = { Timber.d("Work Hours Updated") }
    )
  }

  override fun saveWorkSchedule(form: WorkScheduleForm) {
    val json = moshi.adapter(WorkScheduleForm::class.java).toJson(form)
    retry(
        observable = scheduleRepository.getAssignmentByCode(json),
        requestCode = REQUEST_GET_WORK_SCHEDULE_BY_CODE,
        success = {
          view?.navigateToInviteStaff(it.id)
        }
    )
  }
}
