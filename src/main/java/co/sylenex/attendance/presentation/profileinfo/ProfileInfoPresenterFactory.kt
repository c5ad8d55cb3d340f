/*
 * Builds the profile info presenter from a repository and scheduler transformers. It returns the
 * presenter typed as the contract, so callers see only loadProfile and the MvpPresenter members.
 */
package co.sylenex.attendance.presentation.profileinfo

import co.sylenex.attendance.network.api.ProfileRepository
import co.sylenex.attendance.di.factory.SchedulerTransformers

class ProfileInfoPresenterFactory {

    fun createPresenter(
        profileRepository: ProfileRepository,
        schedulerTransformers: SchedulerTransformers,
    ): ProfileInfoPresenterContract {
        return ProfileInfoPresenter(
            profileRepository,
            schedulerTransformers,
        )
    }

}
