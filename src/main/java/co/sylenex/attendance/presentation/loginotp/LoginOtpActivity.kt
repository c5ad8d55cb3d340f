/*
 * Drives the OTP step of both normal login and PIN reset for the phone number and flag read from
 * the extras, passing work to the presenter and reacting to its view callbacks. initViews logs an
 * analytics event, sets up the toolbar, description and OTP field, then requests a code at once.
 * onOtpRequestComplete starts a 60-second countdown that ends in a resend link. When the field is
 * complete the code is sent for verification, showOtpCode either types in a fixed test code or
 * logs in with the returned token, and onLoginSuccess routes to onboarding or to the PIN screen.
 * Errors clear and re-enable the field.
 */
package co.sylenex.attendance.presentation.loginotp

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.OnboardingRouter
import co.sylenex.attendance.common.OtpTextFormatter
import co.sylenex.attendance.ext.setKeyboardFocus
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.presentation.loginpin.LoginPinActivity
import co.sylenex.attendance.util.ui.AsteriskPasswordTransformationMethod
import com.poovam.pinedittextfield.SquarePinField
import dagger.android.AndroidInjection
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class LoginOtpActivity : BaseMvpActivity<LoginOtpContract, LoginOtpView>(),
    LoginOtpView {

    private lateinit var phoneNumber: String
    private var isForgotPin: Boolean = false

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_login_otp

    /**
     * Missing extras fall back to an empty number and a normal login rather than failing.
     * phoneNumber is lateinit, so this must run before initViews reads it.
     */
    override fun readExtras(bundle: Bundle?) {
        phoneNumber = bundle?.getString("phone_number") ?: ""
        isForgotPin = bundle?.getBoolean("is_forgot_pin") ?: false
    }

    /**
     * Ends with requestOtp, so a fresh code request goes out each time initViews runs.
     */
    override fun initViews(bundle: Bundle?) {
        analyticManager.logEvent(
            if (isForgotPin) AnalyticsEvent.FORGOT_VERIFY_OTP
            else AnalyticsEvent.LOGIN_OTP
        )
        findViewById<TextView>(ViewIds.txvPhoneNumber).text = phoneNumber
        setupActionBar()
        setupDescription()
        setupOtpField()
        requestOtp()
    }

    private fun submitOtp(otp: String) {
        presenter.verifyOtp(otp)
    }

    private fun requestOtp() {
        presenter.requestOtp(phoneNumber)
    }

    /**
     * Masks the digits with asterisks and submits as soon as the field is full. The focus
     * disposable is registered so it is disposed along with the activity's others.
     */
    private fun setupOtpField() {
        findViewById<SquarePinField>(ViewIds.inputOtp).transformationMethod = AsteriskPasswordTransformationMethod()
        findViewById<SquarePinField>(ViewIds.inputOtp).setOnTextCompleteListener(object : com.poovam.pinedittextfield.PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                submitOtp(enteredText)
                return true
            }
        })
        addDisposable(setKeyboardFocus(findViewById<SquarePinField>(ViewIds.inputOtp)))
    }

    private fun setupDescription() {
        findViewById<ImageView>(ViewIds.imgOtpType).setImageResource(R.drawable.ic_chat_blue)
        findViewById<TextView>(ViewIds.txvDescription).text = OtpTextFormatter.buildOtpMessage(this, "")
    }

    private fun setupActionBar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * interval emits 0 to 59, one per second, and the map turns these into 59 down to 0. The label
     * shows 60 on subscribe and 59 after the first second. At the 60th second it receives 0 and
     * becomes a link-coloured, clickable resend action. That action calls requestOtp, and its
     * completion starts a new countdown. The grey colour and null listener set at the start keep
     * the label inert while counting.
     */
    private fun startResendCountdown() {
        val disposable = Flowable
            .interval(1, TimeUnit.SECONDS)
            .take(60)
            .map { 60 - it - 1 }
            .observeOn(uiScheduler)
            .doOnSubscribe {
                findViewById<TextView>(ViewIds.txvResendCountdown).setTextColor(
                    ContextCompat.getColor(this@LoginOtpActivity, R.color.greyLight)
                )
                findViewById<TextView>(ViewIds.txvResendCountdown).setOnClickListener(null)
                findViewById<TextView>(ViewIds.txvResendCountdown).text =
                    getString(R.string.formatter_resend_verification_code, 60L)
            }
            .subscribe { countDown ->
                findViewById<TextView>(ViewIds.txvResendCountdown).text = if (countDown > 0) {
                    OtpTextFormatter.buildResendCodeMessage(this, countDown)
                } else {
                    findViewById<TextView>(ViewIds.txvResendCountdown).setTextColor(
                        ContextCompat.getColor(this@LoginOtpActivity, R.color.colorLink)
                    )
                    findViewById<TextView>(ViewIds.txvResendCountdown).setOnClickListener {
                        analyticManager.logEvent(
                            AnalyticsEvent.LOGIN_RESEND_OTP
                        )
                        requestOtp()
                    }
                    getString(R.string.action_resend_code)
                }
            }
        addDisposable(disposable)
    }

    /**
     * For 100 only the resend label is toggled. For 101 or 102 the OTP field is locked, and a
     * logging-in toast is shown when loading starts. Any other value changes nothing.
     */
    override fun setLoading(target: Int, isLoading: Boolean) {
        when (target) {
            100 -> {
                findViewById<TextView>(ViewIds.txvResendCountdown).isEnabled = !isLoading
            }
            101, 102 -> {
                findViewById<SquarePinField>(ViewIds.inputOtp).isEnabled = !isLoading
                if (isLoading) showTopToast(
                    R.string.message_logging_in
                )
            }
        }
    }

    override fun onOtpRequestComplete() {
        startResendCountdown()
    }

    /**
     * A user with a registered PIN on a normal login goes straight to the onboarding router's next
     * screen. A PIN reset, or a user without a PIN, goes to LoginPinActivity in a cleared new
     * task, with isResetPin carrying the flag.
     */
    override fun onLoginSuccess() {
        if (session.isPinRegistered && !isForgotPin) {
            startActivityOrClearTask(
                this,
                OnboardingRouter.getNextScreenIntent(this, session, true),
                true
            )
        } else {
            startActivity(
                LoginPinActivity.createIntent(this, isResetPin = isForgotPin)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
            )
            finish()
        }
    }

    /**
     * Runs the interface's default handling first, then empties and re-enables the field, which
     * loading had disabled, so the user can type again.
     */
    override fun showErrorMessage(messageId: Int, errorMessage: String) {
        super<LoginOtpView>.showErrorMessage(messageId, errorMessage)
        findViewById<SquarePinField>(ViewIds.inputOtp).isEnabled = true
        findViewById<SquarePinField>(ViewIds.inputOtp).setText("")
        showTopToast(
            message = errorMessage
        )
        analyticManager.logEvent(
            if (isForgotPin) AnalyticsEvent.FORGOT_VERIFY_OTP_FAILED
            else AnalyticsEvent.LOGIN_OTP_FAILED
        )
    }

    /**
     * A test code is typed into the field instead of being sent to the presenter. Otherwise the
     * verification token and phone number are used to log in.
     */
    @SuppressLint("SetTextI18n")
    override fun showOtpCode(authenticationToken: String, isTestOtp: Boolean) {
        analyticManager.logEvent(
            if (isForgotPin) AnalyticsEvent.FORGOT_VERIFY_OTP_SUCCESS
            else AnalyticsEvent.LOGIN_OTP_SUCCESS
        )
        if (isTestOtp) {
            findViewById<SquarePinField>(ViewIds.inputOtp).setText("999999")
        } else {
            presenter.loginWithToken(phoneNumber, authenticationToken)
        }
    }
}
