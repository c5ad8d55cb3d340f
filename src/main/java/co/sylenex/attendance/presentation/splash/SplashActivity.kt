/*
 * Splash screen that decides, from a start-state extra, whether to sign out, switch organization
 * role, or check for a required app update and then refresh the session, before opening the next
 * screen. initViews relies on savedState and fcmData, which readExtras fills from the launching
 * bundle. initViews applies any update notice from the push payload before it dispatches on the
 * state. The presenter does the network and timing work and calls back openNextScreen. Error codes
 * 102 and 103 from the presenter are handled here by clearing the session and navigating anyway.
 * The info text doubles as a progress indicator driven by setLoading.
 */
package co.sylenex.attendance.presentation.splash

import android.os.Bundle
import co.sylenex.attendance.BuildConfig
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.OnboardingRouter
import co.sylenex.attendance.capture.AppUpdateGateway
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.util.fcm.FcmData
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.detachTextChangeAnimator
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.android.AndroidInjection
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import kotlinx.android.synthetic.main.activity_splash.*
import timber.log.Timber

class SplashActivity : BaseMvpActivity<SplashPresenterContract, SplashView>(), SplashView {

    /**
     * Start state from the launching extras; it is null when no bundle was passed, which falls to
     * the version check.
     */
    private var savedState: Int? = null
    private var fcmData: FcmData? = null

    @Inject @Named("app_version")
    lateinit var appVersion: String

    @Inject
    lateinit var versionUpdateManager: AppUpdateGateway

    /**
     * Swaps the info text for a spinner with a message chosen by state; unknown states show the
     * app version, and hiding always restores the version text.
     */
    override fun setLoading(state: Int, loading: Boolean) {
        if (loading) {
            txvInfo.showProgress {
                buttonText = when (state) {
                    STATE_CHECK_VERSION -> getString(R.string.message_check_update)
                    STATE_SWITCH_ROLE -> getString(R.string.message_switch_role)
                    STATE_SIGN_OUT -> getString(R.string.message_logging_out)
                    else -> appVersion
                }
                progressColorRes = R.color.greyDefault
            }
        } else txvInfo.hideProgress(appVersion)
    }

    companion object {
        // Loading states shown in the info text
        private const val STATE_CHECK_VERSION = 99
        private const val STATE_SWITCH_ROLE = 100
        private const val STATE_SIGN_OUT = 102

        // Key and values of the start state extra
        const val KEY_STATE = "state"
        /**
         * These are the values of KEY_STATE; any other value falls to the version check.
         */
        const val EXTRA_STATE_LOGOUT = 1
        const val EXTRA_STATE_SWITCH_ROLE = 3
    }

    override fun openNextScreen() {
        analyticManager.setUserRole(session.isActiveOrganizationOwner)
        // A push payload that yields an intent wins over the normal onboarding route.
        val intent = fcmData?.buildIntent() ?: OnboardingRouter.getNextScreenIntent(this, session, false)
        startActivityOrClearTask(intent, true)
        finish()
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun showErrorMessage(code: Int, errorMessage: String) {
        super.showErrorMessage(code, errorMessage)
        // Codes 102 and 103 are the ones the presenter passes for logout and session refresh, so a
        // failed call still clears the session and leaves the splash instead of stalling.
        when (code){
            // failed logout or session refresh request of the presenter
            102, 103 -> {
                session.clear()
                openNextScreen()
            }
        }
    }

    override fun readExtras(bundle: Bundle?) {
        // A bundle lacking the key gives 2, which matches no handled state and so leads to the
        // version check.
        savedState = bundle?.getInt(KEY_STATE, 2)
        fcmData = FcmData(bundle)
    }

    override fun initViews(bundle: Bundle?) {
        bindProgressButton(txvInfo)
        txvInfo.attachTextChangeAnimator()

        // Runs before the dispatch so a minimum version raised by a push is seen by the version
        // check. For example, VERSION_CODE 40 with minimum 42 calls checkForUpdate, and a true
        // result means an update began, so navigation is skipped. A false result or any error goes
        // on to the session refresh.
        handleUpdateNotice()

        when (savedState) {
            EXTRA_STATE_LOGOUT -> logout()
            EXTRA_STATE_SWITCH_ROLE -> switchRoleAndNavigate()
            else -> checkForVersionUpdate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach in initViews.
        txvInfo.detachTextChangeAnimator()
    }

    override fun onResume() {
        super.onResume()
        // Hands the activity to the update gateway on every resume.
        versionUpdateManager.startUpdate(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_splash

    // PRIVATE HELPER METHOD

    private fun checkForVersionUpdate() =
            Single.just(BuildConfig.VERSION_CODE < versionUpdateManager.minimumAppVersion)
                    .doOnSubscribe { setLoading(STATE_CHECK_VERSION, true) }
                    .doFinally { setLoading(STATE_CHECK_VERSION, false) }
                    .flatMap { if (it) versionUpdateManager.checkForUpdate(this@SplashActivity) else Single.just(false) }
                    .onErrorReturn { false }
                    .subscribe { updateStarted ->
                        if (!updateStarted) checkSessionAndNavigate()
                    }
                    .also { addDisposable(it) }

    private fun logout() =
            presenter.logout()

    private fun handleUpdateNotice() {
        // The string template turns a null type into the text "null", so only a literal
        // update_notice matches.
        if ("${fcmData?.notificationType}" == "update_notice") {
            try {
                // A missing reference becomes an empty string; that or any non-numeric text throws
                // NumberFormatException, which is only logged, so the stored minimum stays
                // unchanged.
                val newVersion = "${fcmData?.reference ?: ""}".toInt()
                versionUpdateManager.minimumAppVersion = newVersion
            } catch (e: NumberFormatException) {
                Timber.e(e)
            }
        }
    }

    private fun checkSessionAndNavigate() =
            presenter.refreshSession()

    private fun switchRoleAndNavigate() {
        // Flips the role flag before the presenter's fixed delay, so openNextScreen routes with
        // the new role.
        session.toggleOrganizationOwner()
        presenter.waitAndNavigate()
    }

}
