/*
 * Builds an `NpsPresenter` from its three dependencies and returns it as the contract type, so
 * callers only see `submitSelectedScore` and the `MvpPresenter` members.
 */
package co.sylenex.attendance.presentation.nps

import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.api.NetPromoterScoreApi
import co.sylenex.attendance.di.factory.SchedulerTransformers

class NpsPresenterFactory {
    fun createPresenter(
        sessionPreference: SessionStore,
        npsApi: NetPromoterScoreApi,
        schedulerTransformers: SchedulerTransformers
    ): NpsPresenterContract {
        return NpsPresenter(sessionPreference, npsApi, schedulerTransformers)
    }
}
