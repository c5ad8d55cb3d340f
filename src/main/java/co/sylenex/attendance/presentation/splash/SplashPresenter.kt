/*
 * Runs the splash's background work as RxJava Completables and calls the view's openNextScreen
 * when each finishes: signing out, a plain wait after a role switch, or a session refresh when the
 * stored auth has expired. Server work is merged with mergeDelayError, so every part runs to its
 * end before an error is reported. A fixed timer, where it is merged in, keeps the splash up for a
 * minimum time. Push-token calls wrap the Firebase instance id lookup in a Maybe.
 */
package co.sylenex.attendance.presentation.splash

import co.sylenex.attendance.base.presentation.BasePresenter
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.di.factory.SchedulerTransformers
import co.sylenex.attendance.network.api.AuthRepository
import co.sylenex.attendance.api.FcmTokenApi
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Completable
import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import timber.log.Timber

class SplashPresenter(
    private val sessionPreference: SessionStore,
    private val authRepository: AuthRepository,
    private val fcmTokenApi: FcmTokenApi,
    schedulerTransformers: SchedulerTransformers
) : BasePresenter<SplashView>(schedulerTransformers), SplashPresenterContract {

    companion object {
        private const val SPLASH_DELAY_MILLIS = 3000L
    }

    /**
     * Emits the current Firebase instance token once the lookup succeeds.
     */
    private fun firebaseToken(): Maybe<String> = Maybe.create<String> { emitter ->
        FirebaseInstanceId.getInstance()
            .instanceId
            .addOnSuccessListener { result ->
                result.token.also {
                    Timber.d("FCM_TOKEN received")
                    emitter.onSuccess(it)
                }
            }
    }

    private fun splashDelay() = Completable.timer(SPLASH_DELAY_MILLIS, TimeUnit.MILLISECONDS)

    /**
     * Passes the current token to deleteFcmToken on the IO schedulers.
     */
    private fun registerFcmToken() = firebaseToken().flatMapCompletable {
        fcmTokenApi.deleteFcmToken(it)
            .compose(schedulerTransformers.applyIoSchedulers())
    }

    private fun registerFcmTokenIfPending() = firebaseToken().flatMapCompletable {
        // Registers only while the session marks the token stale, and clears the flag only after
        // the call completes, so a failed call stays pending for a later expired-session refresh.
        if (sessionPreference.hasStaleFcmToken) {
            fcmTokenApi.registerFcmToken(it)
                .doOnComplete {
                    sessionPreference.hasStaleFcmToken = false
                }.compose(schedulerTransformers.applyIoSchedulers())
        } else Completable.complete()
    }

    override fun logout() {
        val token = sessionPreference.auth?.auth?.refreshToken
        // All three run together; the 3 s timer sets the shortest splash time, and code 102 is
        // what the activity treats as a failed logout.
        Completable
            .mergeDelayError(
                listOf(
                    authRepository.logout(token ?: ""),
                    registerFcmToken(),
                    splashDelay()
                )
            ).execute(102) {
                view?.openNextScreen()
            }
    }

    override fun waitAndNavigate() {
        splashDelay().execute(101) {
            view?.openNextScreen()
        }
    }

    override fun refreshSession() {
        val auth = sessionPreference.auth?.auth
        // Times are in seconds: createdAt 1000 plus expiresIn 3600 expires at 4600, so at now 4600
        // the refresh runs. Missing auth gives 0 + 0 and counts as expired.
        val isExpired =
            (auth?.expiresIn ?: 0) + (auth?.createdAt ?: 0) <= System.currentTimeMillis() / 1000
        val refreshToken = auth?.refreshToken

        if (isExpired)
            Completable
                .mergeDelayError(
                    listOf(
                        authRepository.refreshAuth(refreshToken ?: "").ignoreElement(),
                        registerFcmTokenIfPending()
                    )
                ).execute(103) {
                    view?.openNextScreen()
                }
        else {
            // A still valid session only waits out the splash delay; both branches use code 103,
            // which the activity treats as a failed refresh.
            splashDelay().execute(103) {
                view?.openNextScreen()
            }
        }
    }
}
