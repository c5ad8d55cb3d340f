/*
 * Pushes profiles to the view. refreshProfile shows each profile the repository stream emits for a
 * user and also starts a background sync. uploadAvatar and syncProfile each show the single
 * profile they return. The subscription helpers come from BasePresenter.
 */
package co.sylenex.attendance.presentation.profile

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.ProfileRepository
import timber.log.Timber

class ProfilePresenter(
  private val repository: ProfileRepository,
  schedulerTransformers: SchedulerTransformers
) : BasePresenter<ProfileView>(schedulerTransformers), ProfilePresenterContract {
  companion object;

  override fun refreshProfile(userId: Long) {
    subscribe(repository.observeProfile(userId), -1, { profile ->
      view?.showProfile(profile)
    })
    // fire-and-forget sync; its completion is only logged
    subscribeCompletable(repository.syncProfile(userId).ignoreElement(), 1, { Timber.d("profile successfully synced") })
  }

  /**
   * The view shows the profile returned by the upload, not a refetched one.
   */
  override fun uploadAvatar(userId: Long, bytes: ByteArray) {
    subscribeSingle(repository.uploadAvatar(userId, bytes), 1, onSuccess = { profile ->
      view?.showProfile(profile)
    })
  }

  override fun syncProfile(userId: Long) {
    subscribeSingle(repository.syncProfile(userId), 1, onSuccess = { profile ->
      view?.showProfile(profile)
    })
  }
}
