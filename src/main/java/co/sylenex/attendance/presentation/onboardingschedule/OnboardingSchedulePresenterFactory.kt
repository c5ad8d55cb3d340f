/*
 * Builds the onboarding schedule presenter from its dependencies and returns it typed as the
 * contract, so callers see only the contract's methods. Named arguments map each parameter to the
 * constructor, whose parameter order differs from this method's.
 */
package co.sylenex.attendance.presentation.onboardingschedule

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.CheckInRepository
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import com.squareup.moshi.Moshi

class OnboardingSchedulePresenterFactory {

  fun providePresenter(
    moshi: Moshi,
    scheduleRepository: StaffAssignmentRepository,
    workHourRepository: CheckInRepository,
    schedulerTransformers: SchedulerTransformers
  ): OnboardingSchedulePresenterContract =
      OnboardingSchedulePresenter(
          scheduleRepository = scheduleRepository,
          workHourRepository = workHourRepository,
          moshi = moshi,
          schedulerTransformers = schedulerTransformers
      )
}
