/*
 * Shows a dialog that the user cannot cancel, asking for an email address. It checks the address
 * format locally and passes valid addresses to the presenter's updateEmail. The presenter reports
 * progress through setLoading with request id 103, which switches the save button into a progress
 * state and back. The returned profile arrives in applyState, which closes the dialog only when
 * that profile carries an email.
 */
package co.sylenex.attendance.presentation.inputemail

import android.graphics.Color
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpDialogFragment
import co.sylenex.attendance.model.Profile
import co.sylenex.attendance.ext.showKeyboard
import co.sylenex.attendance.ext.showTopToast
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.dialog_input_email.*

class InputEmailFragment : BaseMvpDialogFragment<InputEmailPresenterContract, InputEmailView>(),
    InputEmailView {

    // Holds the button label captured before any progress display, so hideProgress can restore it;
    // it stays null until initViews runs.
    private var saveEmailText: String? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_input_email, container, false)
    }

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun readArguments(bundle: Bundle?) {}

    override fun initViews(savedInstanceState: Bundle?) {
        // Registers the button with the progress-button library before any showProgress or
        // hideProgress call on it.
        bindProgressButton(btnSaveEmail)
        saveEmailText = btnSaveEmail.text.toString()

        // Back presses and outside taps won't close the dialog; in this class it is dismissed only
        // from applyState once an email is saved.
        isCancelable = false
        btnSaveEmail.setOnClickListener {
            val email = edtEmail.text.toString()
            // An invalid format stops here with a toast and sends no request; for example "name@"
            // fails the pattern because it has no domain.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                activity?.showTopToast(getString(R.string.error_invalid_email))
                return@setOnClickListener
            }
            presenter.updateEmail(email)
        }
    }

    override fun setLoading(id: Int, isLoading: Boolean) {
        when (id) {
            // request id of the email update
            103 -> {
                edtEmail.showKeyboard(true)
                if (isLoading) {
                    btnSaveEmail.showProgress {
                        buttonTextRes = R.string.state_submitting
                        progressColor = Color.WHITE
                    }
                } else {
                    // Puts back the label cached in initViews in place of the submitting text.
                    btnSaveEmail.hideProgress(saveEmailText)
                }
            }
        }

    }

    // A null or blank email in the returned profile keeps the dialog open with an error toast, so
    // the user can try again.
    override fun applyState(profileData: Profile) {
        val hasEmail = !profileData.email.isNullOrBlank()

        if (hasEmail) {
            activity?.showTopToast(getString(R.string.message_success_update_email))
            dismiss()
        } else {
            activity?.showTopToast(getString(R.string.error_no_email))
        }

    }

    companion object
}
