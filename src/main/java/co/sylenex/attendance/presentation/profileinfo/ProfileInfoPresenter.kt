/*
 * Loads a profile for the view. loadProfile hands the repository's observable to
 * BasePresenter.execute, with -1 as its second argument, and passes each result to showProfile
 * only while a view is attached.
 */
package co.sylenex.attendance.presentation.profileinfo

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.network.api.ProfileRepository
import co.sylenex.attendance.di.factory.SchedulerTransformers

class ProfileInfoPresenter(
    private val repository: ProfileRepository,
    schedulerTransformers: SchedulerTransformers
) : ProfileInfoPresenterContract, BasePresenter<ProfileInfoView>(schedulerTransformers) {

    override fun loadProfile(organizationUserId: Long) {
        execute(repository.observeProfile(organizationUserId), -1, {
            view?.showProfile(it)
        })
    }

}
