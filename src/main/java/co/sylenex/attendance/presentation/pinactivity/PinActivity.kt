/*
 * Runs the PIN screen: it hosts a PinFragment, passes each submitted PIN to the presenter, and
 * reacts to the presenter's callbacks. The flow starts in CREATE mode when the session has no
 * registered PIN, and in VALIDATE mode otherwise. A successful create finishes the screen at once.
 * A successful verify switches both the screen and the fragment to UPDATE mode, so the next
 * submission updates the PIN and then finishes. pinMode and isUpdatingPin carry this state between
 * fragment callbacks and presenter replies, and any error resets the fragment to the current mode.
 */
package co.sylenex.attendance.presentation.pinactivity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.OrganizationFlowType
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.action.PinFragment
import co.sylenex.attendance.presentation.loginotp.LoginOtpActivity
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_pin.*

class PinActivity : BaseMvpActivity<PinPresenterContract, PinView>(), PinView, PinFragment.PinFragmentListener {

    // Code of the current OrganizationFlowType. It is set in initViews, changed to UPDATE by
    // switchToUpdateMode, and read by onPinSubmitted, finishWithSuccess and showErrorMessage.
    private var pinMode: Int = 0
    // Set only after a successful verify; together with UPDATE mode, it routes the next submission
    // to updatePin.
    private var isUpdatingPin: Boolean = false

    private var pinFragment: PinFragment? = null

    // True when the screen was opened with FROM_LOGOUT_PARAM; it only decides which analytics
    // events get logged.
    private var fromLogout: Boolean = false

    override fun getLayoutResId(): Int = R.layout.activity_pin

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun readExtras(bundle: Bundle?) {
        // A missing bundle or a missing key both read as false.
        fromLogout = bundle?.getBoolean(FROM_LOGOUT_PARAM) ?: false
    }

    override fun initViews(bundle: Bundle?) {
        setupToolbar()
        pinMode = if (session.isPinRegistered) {
            OrganizationFlowType.VALIDATE.code
        } else {
            OrganizationFlowType.CREATE.code
        }
        // The fragment reports back through this activity as its callback, and it replaces
        // whatever pinLayout currently holds.
        pinFragment = PinFragment.newInstance(pinMode).apply {
            callback = this@PinActivity
        }.also {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.pinLayout, it)
            }.commit()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        title = if (session.isPinRegistered) {
            getString(R.string.label_update_pin)
        } else {
            getString(R.string.label_configuration_user_pin)
        }
    }

    override fun onPinSubmitted(pin: String) {
        // The order of these cases matters: CREATE goes to createPin, UPDATE after a verify goes
        // to updatePin, and every other case, including VALIDATE, is treated as a verify.
        when {
            pinMode == OrganizationFlowType.CREATE.code -> presenter.createPin(pin)
            pinMode == OrganizationFlowType.UPDATE.code && isUpdatingPin -> presenter.updatePin(pin)
            else -> presenter.verifyPin(pin)
        }
    }

    override fun onVerifyPinSuccess() {
        analyticManager.logEvent(
            if (fromLogout) AnalyticsEvent.LOGOUT_VERIFY_PIN_SUCCESS
            else AnalyticsEvent.OTHERS_VERIFY_PIN_SUCCESS
        )
        finishWithSuccess()
    }

    override fun onPinConfirmationRequested() {
        // Not handled by this screen.
    }

    override fun onUpdatePinSuccess() {
        analyticManager.logEvent(AnalyticsEvent.OTHERS_UPDATE_PIN_SUCCESS)
        finishWithSuccess()
    }

    override fun onForgotPinClicked() {
        startActivity(Intent(this, LoginOtpActivity::class.java).apply {
            putExtra("phone_number", session.getAttendanceResult()?.phoneNumber)
            putExtra("is_forgot_pin", true)
        })
    }

    override fun switchToUpdateMode() {
        isUpdatingPin = true
        pinMode = OrganizationFlowType.UPDATE.code
        pinFragment?.setMode(OrganizationFlowType.UPDATE)
    }

    override fun onBackPressed() {
        val currentMode = pinFragment?.mode
        // Only confirmation mode asks before leaving, and its Yes button performs the normal back
        // action; every other mode leaves at once.
        if (currentMode == OrganizationFlowType.CONFIRMATION) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.dialog_cancel_update_pin))
            builder.setPositiveButton(R.string.action_yes) { dialog, _ ->
                super.onBackPressed()
                dialog.cancel()
            }
            builder.setNegativeButton(R.string.action_canceled) { dialog, _ ->
                dialog.cancel()
            }

            val dialog: AlertDialog = builder.create()
            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    private fun finishWithSuccess() {
        // Marks the PIN as registered, so reopening this screen starts in VALIDATE mode; the toast
        // says "activated" only when the flow was CREATE.
        session.isPinRegistered = true
        showTopToast(
            if (pinMode == OrganizationFlowType.CREATE.code) {
                R.string.label_pin_activated
            } else {
                R.string.label_pin_updated
            }
        )
        finish()
    }

    override fun setLoading(code: Int, isLoading: Boolean) {
        setTouchBlocked(!isLoading)
        pinFragment?.applyDescriptionTint(isLoading)
    }

    override fun showErrorMessage(code: Int, errorMessage: String) {
        super<PinView>.showErrorMessage(code, errorMessage)
        showTopToast(errorMessage)

        // An unknown code falls back to UPDATE, so the fragment is always reset to some mode after
        // an error.
        val mode = OrganizationFlowType.fromCode(pinMode) ?: OrganizationFlowType.UPDATE
        pinFragment?.resetToMode(mode)

        when (code) {
            PinPresenter.CREATE_PIN -> {
                analyticManager.logEvent(
                    if (fromLogout) AnalyticsEvent.LOGOUT_VERIFY_PIN_FAILED
                    else AnalyticsEvent.OTHERS_VERIFY_PIN_FAILED
                )
            }
            PinPresenter.UPDATE_PIN -> {
                analyticManager.logEvent(AnalyticsEvent.OTHERS_UPDATE_PIN_FAILED)
            }
        }
    }

    companion object {
        const val FROM_LOGOUT_PARAM = "from_logout"
    }

}
