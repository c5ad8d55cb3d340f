/*
 * Runs the create-organization form, where the user enters their name, an organization name and an
 * email, and picks an industry. On start it asks the presenter for the industry list;
 * showIndustries stores that list and unlocks the create button and the industry picker. The
 * picked industry is held as an index into that list. Tapping create validates every field here
 * first and only then sends the values, with the picked industry's id, to the presenter. Loading
 * and error callbacks are matched on request code, and success stores the new organization in the
 * session before moving to location onboarding.
 */
package co.sylenex.attendance.presentation.createorganization

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseKeyboardAwareActivity
import co.sylenex.attendance.common.OnboardingStep
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.ext.setKeyboardFocus
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.ext.updateInputValidation
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.data.entity.remote.IndustryResource
import co.sylenex.attendance.presentation.createorganization.CreateOrganizationPresenter.Companion.REQUEST_FOR_CREATE_ORGANIZATION
import co.sylenex.attendance.presentation.onboardinglocation.OnboardingLocationActivity
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.android.AndroidInjection

class CreateOrganizationActivity : BaseKeyboardAwareActivity<CreateOrganizationPresenterContract, CreateOrganizationView>(),
    CreateOrganizationView, View.OnClickListener {

    /**
     * Set from the "disable_back" extra; setupToolbar reads it to decide whether the up arrow is
     * shown.
     */
    private var disableBack: Boolean = false
    /**
     * Empty until showIndustries delivers the list; the dialog rows and the submitted industry id
     * both come from it.
     */
    private var industries: List<IndustryResource> = emptyList()
    /**
     * Position in industries of the chosen industry, and also the row preselected in the dialog.
     * It starts at 0, so the first row shows as checked before the user has chosen anything.
     */
    private var industryIndex: Int = 0

    companion object {
        /**
         * Carries no extras, so disableBack stays false for screens opened this way.
         */
        fun newIntent(context: Context): Intent = Intent(context, CreateOrganizationActivity::class.java)
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun provideRootLayout(): ViewGroup {
        return findViewById(R.id.rootCoordinatorView)
    }

    override fun getLayoutResId(): Int = R.layout.activity_create_organization

    /**
     * Only the create request changes the UI; other codes, such as the industry load, fall through
     * the when untouched. While loading, the name and organization fields are disabled and the
     * button shows the submitting spinner; afterwards the button gets its create label back.
     */
    override fun setLoading(requestCode: Int, isLoading: Boolean) {
        when (requestCode) {
            REQUEST_FOR_CREATE_ORGANIZATION -> {
                setTouchBlocked(!isLoading)
                findViewById<TextInputEditText>(R.id.etName).isEnabled = !isLoading
                findViewById<TextInputEditText>(R.id.etOrganization).isEnabled = !isLoading
                if (isLoading) {
                    findViewById<Button>(R.id.btnCreate).showProgress(SubmittingStateInitializer)
                } else {
                    findViewById<Button>(R.id.btnCreate).hideProgress(R.string.action_create_new_organization)
                }
            }
        }
    }

    /**
     * The interface's default handling runs first, then errors from the create request are also
     * shown as a top toast; other request codes get only the default handling.
     */
    override fun showErrorMessage(requestCode: Int, message: String) {
        super<CreateOrganizationView>.showErrorMessage(requestCode, message)
        when (requestCode) {
            REQUEST_FOR_CREATE_ORGANIZATION -> showTopToast(message)
        }
    }

    override fun readExtras(extras: Bundle?) {
        // A missing bundle or a missing key both give false, which leaves the up arrow enabled.
        disableBack = extras?.getBoolean("disable_back", false) ?: false
    }

    /**
     * The button is bound to the progress library here so that the showProgress and hideProgress
     * calls in setLoading work on it; showIndustries is what enables it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()
        setupValidation()
        presenter.loadIndustries()

        bindProgressButton(findViewById<Button>(R.id.btnCreate))
        findViewById<Button>(R.id.btnCreate).attachTextChangeAnimator()
        findViewById<Button>(R.id.btnCreate).setOnClickListener(this)
        findViewById<TextInputEditText>(R.id.etIndustry).setOnClickListener(this)
    }

    /**
     * The create button is visible only while the soft keyboard is up.
     */
    override fun onKeyboardShown(keyboardHeight: Int) {
        findViewById<Button>(R.id.btnCreate)?.visibility = View.VISIBLE
    }

    /**
     * Hiding the keyboard hides the create button again.
     */
    override fun onKeyboardHidden() {
        findViewById<Button>(R.id.btnCreate)?.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCreate -> {
                // Falls back to id 0 when no industry sits at the index, for example while the
                // list is still empty; validation checks the industry field's text, not this id.
                val industryId = industries.getOrNull(industryIndex)?.id ?: 0
                val name = findViewById<TextInputEditText>(R.id.etName).text.toString()
                val organization = findViewById<TextInputEditText>(R.id.etOrganization).text.toString()
                val email = findViewById<TextInputEditText>(R.id.etEmail).text.toString()
                val industriesText = findViewById<TextInputEditText>(R.id.etIndustry).text.toString()
                submitOrganization(name, organization, email, industriesText, industryId)
            }
            R.id.etIndustry -> {
                showIndustryDialog()
            }
        }
    }

    /**
     * Replaces any earlier list without resetting industryIndex, then swaps the loading label for
     * the industry field and makes the picker row clickable.
     */
    override fun showIndustries(industryList: List<IndustryResource>) {
        industries = industryList
        findViewById<Button>(R.id.btnCreate).isEnabled = true
        findViewById<TextView>(R.id.txtStateLoadingIndustry).visibility = View.GONE
        findViewById<TextInputLayout>(R.id.tilIndustry).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.linInputIndustry).isClickable = true
    }

    /**
     * Inside session.run, bare assignments and calls resolve to session where it has a matching
     * member and otherwise to the activity. The role and sign-up event are logged before the ids
     * and the location onboarding step are stored, and only then is the location screen opened.
     */
    override fun onOrganizationCreated(organizationUserId: Long, organizationId: Long, owner: Boolean) {
        analyticManager.setUserRole(owner)
        analyticManager.logEvent(AnalyticsEvent.SIGN_UP)
        session.run {
            activeOrganizationId = organizationId
            isActiveOrganizationOwner = owner
            activeOrganizationUserId = organizationUserId
            setOnboardingStep(OnboardingStep.STEP_LOCATION)
            showLoading()
            startActivityOrClearTask(OnboardingLocationActivity.createIntent(this@CreateOrganizationActivity), true)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(!disableBack)
        findViewById<ProgressBar>(R.id.progressBar).progress = 0
        // An empty window title keeps the action bar from showing its own text beside the centered
        // title views.
        title = ""
        findViewById<TextView>(R.id.txvTitle).apply {
            setText(R.string.label_create_organization_title)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        findViewById<TextView>(R.id.txvSubtitle).apply {
            setText(R.string.label_create_organization_subtitle)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // if we scrolled, show the title of the collapsing tool bar
        findViewById<AppBarLayout>(R.id.appbarOnboarding).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            // -1 means the range has not been read yet; it is read once, on the first offset
            // callback, and then reused.
            internal var scrollRange = -1
            // Tracks whether the collapsed title is currently set, so that it is cleared only once
            // rather than on every offset change.
            internal var titleVisible = false

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when fully expanded down to minus the scroll range
                // when fully collapsed. With a range of 200, an offset of -200 sums to 0 and shows
                // the title, while -150 clears it if it was showing.
                if (scrollRange + verticalOffset == 0) {
                    findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).title =
                        getString(R.string.label_create_organization_title)
                    titleVisible = true
                } else if (titleVisible) {
                    findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).title = ""
                    titleVisible = false
                }
            }
        })

    }

    /**
     * Each field's listener only re-runs updateInputValidation once that field already has an
     * error enabled. Typing therefore refreshes errors raised by validateInputs, but does not flag
     * fields before the first submit. Every subscription goes through addDisposable so that it can
     * be released along with the screen.
     */
    private fun setupValidation() {
        // name validation
        findViewById<TextInputEditText>(R.id.etName).textChanges()
                .observeOn(uiScheduler)
                .filter { findViewById<TextInputLayout>(R.id.tilName).isErrorEnabled }
                .subscribe { findViewById<TextInputLayout>(R.id.tilName).updateInputValidation() }
                .also { addDisposable(it) }
        // organization validation
        findViewById<TextInputEditText>(R.id.etOrganization).textChanges()
            .observeOn(uiScheduler)
            .filter { findViewById<TextInputLayout>(R.id.tilOrganization).isErrorEnabled }
            .subscribe { findViewById<TextInputLayout>(R.id.tilOrganization).updateInputValidation() }
            .also { addDisposable(it) }
        // organization email validation
        findViewById<TextInputEditText>(R.id.etEmail).textChanges()
            .observeOn(uiScheduler)
            .filter { findViewById<TextInputLayout>(R.id.tilEmail).isErrorEnabled }
            .subscribe { findViewById<TextInputLayout>(R.id.tilEmail).updateInputValidation() }
            .also { addDisposable(it) }

        // set default focus to name
        val nameEditText = findViewById<TextInputEditText>(R.id.etName)
        // setKeyboardFocus returns a disposable, which is tracked the same way as the text
        // subscriptions.
        addDisposable(setKeyboardFocus(nameEditText))
    }

    /**
     * Tapping a row does nothing by itself because the item listener is null. The choice is read
     * from the list view's checked position only when Apply is pressed, and Cancel leaves
     * industryIndex as it was.
     */
    private fun showIndustryDialog() {
        val industryNames = industries.map { industry -> industry.name }.toTypedArray()
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this.getString(R.string.label_industry))
        builder.setSingleChoiceItems(industryNames, industryIndex, null)
        builder.setPositiveButton(getString(R.string.action_apply)) { dialog, _ ->
            val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
            updateSelectedIndustry(selectedPosition)
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.action_cancel), CancelClickListener)
        builder.show()
    }

    /**
     * Clears any industry error and writes the chosen name into the field; validateInputs checks
     * that text. With an empty list, only the index and the error change.
     */
    private fun updateSelectedIndustry(index: Int) {
        industryIndex = index
        findViewById<TextInputLayout>(R.id.tilIndustry).error = null
        if (industries.isNotEmpty()) {
            findViewById<TextInputEditText>(R.id.etIndustry).setText(industries[industryIndex].name)
        }
    }

    /**
     * Nothing reaches the presenter unless every field passes; the presenter receives the industry
     * id, not the displayed text.
     */
    private fun submitOrganization(name: String, organizationName: String, email: String, industry: String, industryId: Int) {
        if (validateInputs(name, organizationName, email, industry)) {
            presenter.createOrganization(name, organizationName, email, industryId)
        }
    }

    /**
     * Checks every field without stopping at the first failure, so all invalid fields show their
     * errors together; it returns true only if none failed. Both names use
     * StringUtils.isValidName, and the industry only needs non-empty text.
     */
    private fun validateInputs(name: String, organizationName: String, email: String, industriesText: String): Boolean {
        var validation = true
        if (!StringUtils.isValidName(name)) {
            findViewById<TextInputLayout>(R.id.tilName).updateInputValidation(getString(R.string.error_name_invalid))
            validation = false
        }

        if (!StringUtils.isValidName(organizationName)) {
            findViewById<TextInputLayout>(R.id.tilOrganization).updateInputValidation(getString(R.string.error_organization_name_invalid))
            validation = false
        }

        if (industriesText.isEmpty()) {
            findViewById<TextInputLayout>(R.id.tilIndustry).updateInputValidation(getString(R.string.error_industry_empty))
            validation = false
        }

        // An empty email gets its own message; any other text must match the platform email
        // pattern.
        if (email.isEmpty()) {
            findViewById<TextInputLayout>(R.id.tilEmail).updateInputValidation(getString(R.string.error_email_empty))
            validation = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            findViewById<TextInputLayout>(R.id.tilEmail).updateInputValidation(getString(R.string.error_invalid_email))
            validation = false
        }

        return validation
    }
}
