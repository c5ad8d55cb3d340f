/*
 * Presenter for the main screen. It fetches the current Firebase instance token and re-registers
 * it with the backend only while the session marks the stored token stale. It also forwards
 * yes-or-no feedback for the active organization. Both flows start through subscribe from
 * BasePresenter.
 */
package co.sylenex.attendance.presentation.main

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.api.FcmTokenApi
import co.sylenex.attendance.api.FeedbackApi
import co.sylenex.attendance.capture.SessionStore
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

class MainPresenter(
    private val sessionPreference: SessionStore,
    private val feedbackApi: FeedbackApi,
    private val fcmTokenApi: FcmTokenApi,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<MainView>(schedulerTransformers), MainPresenterContract {

    override fun updateFcmToken() {
        subscribe(updateFirebaseToken())
    }

    /**
     * With the stale flag set, the token is registered; otherwise the chain completes without a
     * network call.
     */
    private fun updateFirebaseToken(): Completable =
        firebaseToken()
            .flatMapCompletable { fcmToken ->
                if (sessionPreference.hasStaleFcmToken) {
                    // The flag is cleared in doOnComplete, so it stays set after a failed
                    // registration and the next updateFcmToken tries again.
                    fcmTokenApi
                        .registerFcmToken(fcmToken)
                        .doOnComplete { sessionPreference.hasStaleFcmToken = false }
                        .compose(schedulerTransformers.completableTransformer())
                } else
                    Completable.complete()
            }

    private fun firebaseToken(): Maybe<String> = Maybe.create(FirebaseTokenSource)

    /**
     * Each subscription starts a new instanceId request, and the Maybe succeeds with the token
     * passed to the success listener.
     */
    private object FirebaseTokenSource : MaybeOnSubscribe<String> {
        override fun subscribe(emitter: MaybeEmitter<String>) {
            FirebaseInstanceId.getInstance()
                .instanceId
                .addOnSuccessListener(TokenSuccessListener(emitter))
        }

        private class TokenSuccessListener(private val emitter: MaybeEmitter<String>) : OnSuccessListener<InstanceIdResult> {
            override fun onSuccess(instanceIdResult: InstanceIdResult) {
                val token: String = instanceIdResult.token
                emitter.onSuccess(token)
            }
        }
    }

    /**
     * Feedback is tagged with the session's active organization id at the time of the call.
     */
    override fun submitFeedback(feedbackType: String, flag: Boolean) {
        subscribe(
            feedbackApi.sendFeedback(sessionPreference.activeOrganizationId,
                feedbackType,
                flag)
        )
    }
}
