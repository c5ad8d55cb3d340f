/*
 * Builds the presenter but returns it as its contract type, so callers depend only on
 * ProfilePresenterContract and supply the repository and scheduler transformers.
 */
package co.sylenex.attendance.presentation.profile

import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ProfileRepository

class ProfilePresenterFactory {
  fun createPresenter(
    profileRepository: ProfileRepository,
    schedulerTransformers: SchedulerTransformers
  ): ProfilePresenterContract = ProfilePresenter(
    profileRepository,
    schedulerTransformers
  )
}
