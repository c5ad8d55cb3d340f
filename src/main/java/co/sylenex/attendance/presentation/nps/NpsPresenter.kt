/*
 * Sends a chosen score to the API under the session's active organization id, and on success tells
 * the view to finish.
 */
package co.sylenex.attendance.presentation.nps

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.api.NetPromoterScoreApi
import co.sylenex.attendance.di.factory.SchedulerTransformers

class NpsPresenter(
    private val sessionPreference: SessionStore,
    private val npsApi: NetPromoterScoreApi,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<NpsView>(schedulerTransformers), NpsPresenterContract {

    companion object {
        const val CMD_SUBMIT = 1
    }

    override fun submitSelectedScore(score: Int) {
        // `CMD_SUBMIT` tags this request so the view's `setLoading` and `showErrorMessage` can
        // recognise it. The success lambda reaches the view only while one is attached.
        execute(npsApi.submitNps(sessionPreference.activeOrganizationId, score), CMD_SUBMIT) {
            getView()?.onSubmitSuccess()
        }
    }
}
