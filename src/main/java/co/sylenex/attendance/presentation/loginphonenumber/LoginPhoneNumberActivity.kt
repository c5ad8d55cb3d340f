/*
 * Screen where the user enters a phone number to start login. Typing enables the login button.
 * Tapping it logs an analytics event and asks the presenter for the login method, and the
 * presenter's answer opens either the OTP screen or the PIN screen. While the request with code
 * 100 is loading, the button shows a progress spinner, and errors for that code appear as a top
 * toast.
 */
package co.sylenex.attendance.presentation.loginphonenumber

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.ext.setKeyboardFocus
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.data.dto.VerificationMethod
import co.sylenex.attendance.presentation.loginotp.LoginOtpActivity
import co.sylenex.attendance.presentation.loginpin.LoginPinActivity
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.android.AndroidInjection

class LoginPhoneNumberActivity : BaseMvpActivity<LoginPhoneNumberContract, LoginPhoneNumberView>(),
    LoginPhoneNumberView {

  /**
   * Shared singleton filter that setupPhoneField appends to the phone field's filters.
   */
  private val plusSignFilter = PlusSignFilter

  override fun getLayoutResId(): Int = R.layout.activity_login_phone_number

  override fun initInjection() {
    AndroidInjection.inject(this)
  }

  override fun initViews(savedInstanceState: Bundle?) {
    setupToolbar()
    setupLoginButton()
    setupPhoneField()
  }

  private fun setupLoginButton() {
    val loginButton = findViewById<Button>(ViewIds.btnLogin)
    bindProgressButton(loginButton)
    loginButton.attachTextChangeAnimator()

    loginButton.setOnClickListener {
      analyticManager.logEvent(AnalyticsEvent.LOGIN)
      val phoneNumber = findViewById<TextInputEditText>(ViewIds.edtPhoneNumber).text.toString()
      onPhoneNumberSubmitted(phoneNumber)
    }
  }

  private fun setupPhoneField() {
    val edtPhoneNumber = findViewById<TextInputEditText>(ViewIds.edtPhoneNumber)
    // Filters are replaced as a whole array, so the existing ones are copied and the plus-sign
    // filter is appended. Assigning the new filter alone would drop any filters set in the layout.
    edtPhoneNumber.filters = edtPhoneNumber.filters.toMutableList()
        .also { filters ->
          filters.add(plusSignFilter)
        }.toTypedArray()
    // RxBinding's textChanges emits the current text on subscribe, so the button starts disabled
    // while the field is empty. The subscription is handed to addDisposable.
    addDisposable(edtPhoneNumber.textChanges()
        .observeOn(uiScheduler)
        .subscribe { sequence ->
          setLoginButtonEnabled(sequence.isNotEmpty())
        })

    addDisposable(setKeyboardFocus(edtPhoneNumber))
  }

  private fun setupToolbar() {
    val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }

  private fun onPhoneNumberSubmitted(phoneNumber: String) {
    presenter.requestLoginMethods(phoneNumber)
  }

  override fun navigateToNextStep(phoneNumber: String, loginMethod: VerificationMethod) {
    openNextScreen(phoneNumber, loginMethod)
  }

  private fun openNextScreen(phoneNumber: String, verificationMethod: VerificationMethod) {
    // Only OTP opens the OTP screen, passing the number under the extra key phone_number. Every
    // other method falls through to the PIN screen.
    if (verificationMethod == VerificationMethod.OTP) {
      val intent = Intent(this, LoginOtpActivity::class.java)
      intent.putExtra("phone_number", phoneNumber)
      startActivity(intent)
    } else {
      startActivity(LoginPinActivity.createIntent(this, phoneNumber))
    }
  }

  private fun setLoginButtonEnabled(enable: Boolean) {
    val loginButton = findViewById<Button>(ViewIds.btnLogin)

    // Skips the setter when the state already matches, because textChanges fires on every edit.
    if (loginButton.isEnabled != enable) {
      loginButton.isEnabled = enable
    }
  }

  override fun showErrorMessage(code: Int, errorMessage: String) {
    super.showErrorMessage(code, errorMessage)
    when (code) {
      LOAD_LOGIN_METHOD -> {
        showTopToast(errorMessage)
      }
    }
  }

  /**
   * Only code 100 is handled, and it must match the presenter's LOAD_LOGIN_METHOD. Hiding the
   * progress restores the button's label to the continue text.
   */
  override fun setLoading(code: Int, isLoading: Boolean) {
    when (code) {
      LOAD_LOGIN_METHOD -> {
        val loginButton = findViewById<Button>(ViewIds.btnLogin)
        if (isLoading) {
          loginButton.showProgress(LoginButtonStyle)
        } else {
          loginButton.hideProgress(R.string.action_continue)
        }
      }
    }
  }

  override fun showMessage(code: Int) {
    super.showMessage(code)
  }

  override fun readExtras(intent: Bundle?) {
  }

  companion object {
    private const val LOAD_LOGIN_METHOD = 100
  }
}
