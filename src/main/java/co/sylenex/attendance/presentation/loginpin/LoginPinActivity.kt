/*
 * Runs the PIN screen in one of three modes: updating the PIN when a logged-in user is resetting
 * it, creating one when no phone number was passed, or signing in with phone number and PIN. The
 * mode chosen in initViews depends on isResetPin and phoneNumber, so readExtras has to have run
 * first. PinFragment reports user actions through the listener callbacks, and onPinSubmitted sends
 * the PIN to one of three presenter calls. Success returns through the LoginView methods, which
 * route onward and finish. Failures arrive in showErrorMessage with the presenter's type code.
 */
package co.sylenex.attendance.presentation.loginpin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.action.PinFragment
import co.sylenex.attendance.presentation.loginotp.LoginOtpActivity
import co.sylenex.attendance.common.OnboardingRouter
import co.sylenex.attendance.common.OrganizationFlowType
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.analytics.AnalyticsEvent
import dagger.android.AndroidInjection

class LoginPinActivity : BaseMvpActivity<LoginPinPresenterContract, LoginView>(),
    LoginView,
    PinFragment.PinFragmentListener {
    companion object {
        /**
         * Factory method untuk membuat Intent yang membawa data:
         * [phoneNumber] (optional): nomor telepon untuk autentikasi, opsional
         * [isResetPin] (default false): apakah reset PIN atau login PIN
         */
        fun createIntent(
            context: Context, phoneNumber: String? = null, isResetPin: Boolean = false
        ): Intent {
            val intent = Intent(context, LoginPinActivity::class.java)
            // These keys must match the ones readExtras reads back.
            intent.putExtra("phone_number", phoneNumber)
            intent.putExtra("is_reset_pin", isResetPin)
            return intent
        }
    }

    private var pinFragment: PinFragment? = null
    private var isResetPin: Boolean = false
    private var phoneNumber: String? = null
    /**
     * Holds an OrganizationFlowType code and stays 0 until initViews sets it.
     */
    private var pinViewMode: Int = 0

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun getLayoutResId() = R.layout.activity_login_pin

    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()

        // Branch order matters. A logged-in reset gets UPDATE even when a phone number is present.
        // A reset while logged out with a blank phone number falls through to CREATE.
        pinViewMode = when {
            session.isLoggedIn && isResetPin -> OrganizationFlowType.UPDATE.code
            phoneNumber.isNullOrBlank() -> OrganizationFlowType.CREATE.code
            else -> OrganizationFlowType.AUTH.code
        }
        pinFragment = PinFragment.newInstance(pinViewMode)
        // The callback is set before the transaction is committed, so the fragment's first events
        // already reach this activity.
        pinFragment?.callback = this
        pinFragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.pinLayout, it)
                .commit()
        }
        if (isResetPin) analyticManager.logEvent(AnalyticsEvent.RESET_PIN)
    }

    override fun readExtras(extras: Bundle?) {
        // getBoolean returns false for a missing key, and a null bundle also falls back to false.
        isResetPin = extras?.getBoolean("is_reset_pin") ?: false
        phoneNumber = extras?.getString("phone_number")
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun setLoading(type: Int, loading: Boolean) {
        setTouchBlocked(!loading)
        pinFragment?.applyDescriptionTint(loading)
    }

    override fun showErrorMessage(type: Int, errorMessage: String) {
        // In AUTH mode the shown text is always replaced by the "not same" label, whatever the
        // server sent.
        super.showErrorMessage(type, errorMessage)
        var message = errorMessage

        // PIN Not Same
        if (pinViewMode == OrganizationFlowType.AUTH.code) {
            message = getString(R.string.label_pin_not_same)
        }
        showTopToast(message)

        // Kembalikan ke layar Input bila terjadi Error
        val originalMode = OrganizationFlowType.fromCode(pinViewMode) ?: OrganizationFlowType.UPDATE
        pinFragment?.resetToMode(originalMode)

        // Codes 1 and 2 come from verifyPin and createPin. Code 3, from loginWithPin, logs no
        // event.
        when (type) {
            1 -> analyticManager.logEvent(AnalyticsEvent.LOGIN_VERIFY_PIN_FAILED)
            2 -> if (isResetPin) analyticManager.logEvent(AnalyticsEvent.RESET_PIN_FAILED)
        }
    }

    override fun onPinVerified() {
        analyticManager.logEvent(AnalyticsEvent.LOGIN_VERIFY_PIN_SUCCESS)
        openNextScreen()
    }

    /**
     * Routes like openNextScreen, but leaves session.isPinRegistered as it is.
     */
    override fun onLoginSuccess() {
        startActivityOrClearTask(
            this@LoginPinActivity,
            OnboardingRouter.getNextScreenIntent(
                this, session, disableBack = true
            ),
            clear = true
        )
        finish()
    }

    override fun onPinCreated() {
        if (isResetPin) analyticManager.logEvent(AnalyticsEvent.RESET_PIN_SUCCESS)
        openNextScreen()
    }

    override fun onForgotPinClicked() {
        analyticManager.logEvent(AnalyticsEvent.LOGIN_FORGOT_PIN)
        val intent = Intent(this, LoginOtpActivity::class.java).apply {
            // With no phone-number extra, the number comes from the session's attendance result,
            // which may itself be null.
            putExtra("phone_number", phoneNumber ?: session.getAttendanceResult()?.phoneNumber)
            putExtra("is_forgot_pin", true)
        }
        startActivity(intent)
    }

    override fun onPinConfirmationRequested() {
        analyticManager.logEvent(AnalyticsEvent.LOGIN_CREATE_PIN)
        // The up arrow is shown while the PIN is being confirmed. onBackPressed hides it again.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onBackPressed() {
        // pinViewMode never changes after initViews. In AUTH and CREATE modes, back leaves the
        // screen. In UPDATE mode, back returns the fragment to PIN input and the activity stays
        // open.
        if (pinViewMode == OrganizationFlowType.AUTH.code || pinViewMode == OrganizationFlowType.CREATE.code) {
            super.onBackPressed()
        } else {
            // selain AUTH / CREATE, kembali ke mode input PIN
            pinFragment?.setMode(if (isResetPin) OrganizationFlowType.UPDATE else OrganizationFlowType.CREATE)

            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    override fun onPinSubmitted(pin: String) {
        // Routing repeats the mode choice in initViews: UPDATE goes to createPin, a non-blank
        // phone number goes to loginWithPin, and anything else goes to verifyPin.
        if (session.isLoggedIn && isResetPin) presenter.createPin(pin)
        else when {
            // let is needed because phoneNumber is a mutable property and cannot be smart-cast.
            !phoneNumber.isNullOrBlank() -> phoneNumber?.let { presenter.loginWithPin(it, pin) }
            else -> presenter.verifyPin(pin)
        }
    }

    private fun openNextScreen() {
        // The flag is set before getNextScreenIntent is handed the session.
        session.isPinRegistered = true
        startActivityOrClearTask(
            this@LoginPinActivity,
            OnboardingRouter.getNextScreenIntent(
                this, session,
                disableBack = true
            ),
            clear = true
        )
        finish()
    }
}
