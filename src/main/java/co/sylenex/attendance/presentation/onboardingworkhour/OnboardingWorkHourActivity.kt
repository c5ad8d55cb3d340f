/*
 * Lets the user set a work-hour shift during onboarding and saves it before moving on to the
 * schedule step. A single lazily built WorkHourForm holds the state: each time picker writes one
 * time into it, the recess switch toggles its recess flag, and the name field's text stream writes
 * the name. Each time edit and each recess toggle calls updateDisplay, which recomputes the recess
 * duration text, the overnight labels and the duration error. Saving reads the error left on the
 * duration view together with the name check, then hands the form to the presenter, which calls
 * back onSaveSuccess or setLoading.
 */
package co.sylenex.attendance.presentation.onboardingworkhour

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TimePicker

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.clearInputValidation
import co.sylenex.attendance.ext.setTitleScrollBehaviorEnabled
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.ext.updateInputValidation
import co.sylenex.attendance.common.ShiftUtils
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.data.dto.WorkHourForm
import co.sylenex.attendance.presentation.onboardingschedule.OnboardingScheduleActivity
import co.sylenex.attendance.presentation.onboardingworkhour.OnboardingWorkHourPresenter.Companion.LOADING_SAVE_WORK_HOUR

import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.jakewharton.rxbinding3.widget.textChanges

import dagger.android.AndroidInjection

import kotlinx.android.synthetic.main.activity_onboarding_workhour.*

class OnboardingWorkHourActivity :
    BaseMvpActivity<OnboardingWorkHourPresenterContract, OnboardingWorkHourView>(),
    OnboardingWorkHourView, View.OnClickListener {

    private var locationId: Long? = 0

    // The defaults come from string resources, so they are built lazily on first access, after the
    // activity has a context; every later read returns the same mutable form.
    private val workHourHolder: Lazy<WorkHourForm> = lazy {
        WorkHourForm(
            recess = true,
            workStart = getString(R.string.value_work_hour_start_default),
            workEnd = getString(R.string.value_work_hour_end_default),
            recessStart = getString(R.string.value_work_recess_start_default),
            recessEnd = getString(R.string.value_work_recess_end_default)
        )
    }
    private val workHour: WorkHourForm
        get() = workHourHolder.value

    // Written by each updateDisplay call; nothing in this class reads it back.
    private var recessRange: Pair<Long, Long>? = null

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun showErrorMessage(code: Int, errorMessage: String) {
        // Runs the view interface's default handling first, then shows the message as a top toast.
        super<OnboardingWorkHourView>.showErrorMessage(code, errorMessage)
        showTopToast(errorMessage)
    }

    override fun readExtras(extras: Bundle?) {
        // A missing extra or a value that is not a Long leaves locationId null; the safe cast
        // never throws.
        locationId = extras?.get(EXTRA_LOCATION_ID) as? Long
    }

    override fun getLayoutResId(): Int = R.layout.activity_onboarding_workhour

    override fun onSaveSuccess() {
        // The location id is passed on unchanged, including null, to the next onboarding step.
        val intent = OnboardingScheduleActivity.createIntent(this, locationId)
        startActivityOrClearTask(intent, true)
    }

    // setupInputs subscribes to the name field before bindWorkHour sets its text, so the form's
    // name is synced from the field.
    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()
        bindClickListeners()
        setupInputs()
        bindWorkHour()
    }

    override fun setLoading(code: Int, loading: Boolean) {
        // Only the save request's loading code is handled; other codes are ignored.
        when (code) {
            LOADING_SAVE_WORK_HOUR -> {
                setTouchBlocked(!loading)
                if (loading) {
                    btnSave.showProgress {
                        buttonTextRes = R.string.state_submitting
                        progressColorRes = R.color.white
                    }
                } else {
                    // Restores the button's normal label once the request finishes, whether it
                    // succeeded or failed.
                    btnSave.hideProgress(R.string.action_continue)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Each time field opens a picker seeded with the form's current value; only a
            // confirmed pick updates the form, the field and the derived display.
            R.id.edtWorkStart -> showTimePicker(
                time = workHour.workStart,
                titleRes = R.string.hint_work_hour_start
            ) { time ->
                workHour.workStart = time
                edtWorkStart.setText(DateUtils.formatTimeOnly(workHour.workStart))
                updateDisplay()
            }

            R.id.edtWorkEnd -> showTimePicker(
                time = workHour.workEnd,
                titleRes = R.string.hint_work_hour_end
            ) { time ->
                workHour.workEnd = time
                edtWorkEnd.setText(DateUtils.formatTimeOnly(workHour.workEnd))
                updateDisplay()
            }

            R.id.edtRecessStart -> showTimePicker(
                time = workHour.recessStart,
                titleRes = R.string.hint_work_hour_recess_start
            ) { time ->
                workHour.recessStart = time
                edtRecessStart.setText(DateUtils.formatTimeOnly(workHour.recessStart))
                updateDisplay()
            }

            R.id.edtRecessEnd -> showTimePicker(
                time = workHour.recessEnd,
                titleRes = R.string.hint_work_hour_recess_end
            ) { time ->
                workHour.recessEnd = time
                edtRecessEnd.setText(DateUtils.formatTimeOnly(workHour.recessEnd))
                updateDisplay()
            }

            R.id.btnSave -> saveWorkHour()
        }
    }

    private fun updateDisplay() {
        // The pair is read as hours then minutes, so a value of (1, 30) is formatted as one hour
        // thirty minutes; when it is null, the previous duration text stays.
        val range = workHour.getDuration()
        recessRange = range
        if (range != null) {
            val hour = range.first.toInt()
            val minute = range.second.toInt()
            val duration = DateUtils.formatHourMinutes(this, hour, minute)
            txvRecessDuration.text = getString(R.string.formatter_work_duration, duration)
        }
        // Overnight visibility and the duration error are refreshed on every call, even when no
        // duration could be computed.
        setOvernightVisible(workHour.overnight)

        validateDuration()
    }

    private fun bindClickListeners() {
        edtWorkStart.setOnClickListener(this)
        edtWorkEnd.setOnClickListener(this)
        edtRecessStart.setOnClickListener(this)
        edtRecessEnd.setOnClickListener(this)
        btnSave.setOnClickListener(this)
        // Toggling the switch writes the new recess flag into the form and refreshes the display
        // through setRecessVisible.
        switchRecess.setOnCheckedChangeListener { _, isChecked ->
            setRecessVisible(isChecked)
        }
    }

    private fun bindWorkHour() {
        edtWorkStart.setOnClickListener(this)
        edtWorkEnd.setOnClickListener(this)
        edtRecessStart.setOnClickListener(this)
        edtRecessEnd.setOnClickListener(this)
        btnSave.setOnClickListener(this)

        edtName.setText(workHour.name)
        edtWorkStart.setText(DateUtils.formatTimeOnly(workHour.workStart))
        edtWorkEnd.setText(DateUtils.formatTimeOnly(workHour.workEnd))

        // Pushes the form's recess flag through setRecessVisible, which also fills the recess time
        // fields and runs the first updateDisplay.
        setRecessVisible(workHour.recess)
        setOvernightVisible(workHour.overnight)
    }

    private fun setupInputs() {
        // RxBinding's textChanges emits the current text on subscribe and then every edit, so the
        // form's name tracks the field, and any name error clears once the user types.
        val disposable = edtName.textChanges()
            .observeOn(uiScheduler)
            .subscribe {
                workHour.name = it.toString()
                inputName.clearInputValidation()
            }
        addDisposable(disposable)

        // Time fields are only edited through the picker dialog
        edtWorkStart.run {
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
        edtWorkEnd.run {
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
        edtRecessStart.run {
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
        edtRecessEnd.run {
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
    }

    // Returns true only when the name passes StringUtils.isValidName and the duration view carries
    // no error; a bad name is flagged on its input, but a duration error is only reported through
    // the return value.
    private fun validateInput(): Boolean {
        if (!StringUtils.isValidName(workHour.name)) {
            inputName.updateInputValidation(
                errorMessage = getString(R.string.error_shift_name_invalid)
            )
            return false
        }
        // The two negations cancel out, so this is true exactly when the error text is null or
        // empty.
        return !txvRecessDuration.error.isNullOrEmpty().not()
    }

    private fun saveWorkHour() {
        if (validateInput()) {
            with(workHour) {
                // deletable is always false here, and the recess times are sent even when recess
                // is turned off.
                presenter.saveWorkHour(
                    id = id,
                    name = name,
                    deletable = false,
                    workStart = workStart,
                    workEnd = workEnd,
                    recess = recess,
                    recessStart = recessStart,
                    recessEnd = recessEnd
                )
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Marks this as onboarding step 2, with the progress bar at half.
        title = getString(R.string.formatter_step, 2)
        txvTitle.setText(R.string.label_onboarding_workhour_preview_title)
        txvSubtitle.setText(R.string.label_onboarding_workhour_preview_subtitle)
        progressBar.progress = 50
        collapsingToolbarLayout.setTitleScrollBehaviorEnabled(false, false)
    }

    private fun showTimePicker(
        time: String,
        @StringRes titleRes: Int,
        onTimeSet: (String) -> Unit
    ) {
        // Seeds the dialog with the field's current time so reopening a picker starts from the
        // last chosen value.
        val (hour, minute) = DateUtils.parseHourMinute(time)

        TimePickerDialog(
            this,
            R.style.Attendance_SpinnerTimePickerDialog,
            object : TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
                    // The dialog runs in 24-hour mode, and the chosen hour and minute are turned
                    // back into the form's time string format.
                    onTimeSet(DateUtils.buildTimeString(hourOfDay, minute))
                }
            },
            hour,
            minute,
            true
        ).apply {
            setTitle(titleRes)
            // The dialog buttons exist only after show(), so they are restyled and relabelled
            // after this call.
            show()
            with(getButton(AlertDialog.BUTTON_POSITIVE)) {
                setTextColor(ContextCompat.getColor(this@OnboardingWorkHourActivity, R.color.greyDefault))
                text = getString(R.string.action_set)
            }
            with(getButton(AlertDialog.BUTTON_NEGATIVE)) {
                setTextColor(ContextCompat.getColor(this@OnboardingWorkHourActivity, R.color.greyDefault))
                text = getString(R.string.action_cancel)
            }
        }
    }

    private fun setOvernightVisible(visible: Boolean) {
        if (visible) {
            txvLabelOvernight.visibility = View.VISIBLE
            txvHelperOvernight.visibility = View.VISIBLE
        } else {
            txvLabelOvernight.visibility = View.GONE
            txvHelperOvernight.visibility = View.GONE
        }
    }

    private fun setRecessVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        inputRecessStart.visibility = visibility
        inputRecessEnd.visibility = visibility
        // Changes the form's recess flag, which is what saveWorkHour sends, not just what the
        // screen shows.
        workHour.recess = visible
        edtRecessStart.setText(DateUtils.formatTimeOnly(workHour.recessStart))
        edtRecessEnd.setText(DateUtils.formatTimeOnly(workHour.recessEnd))

        updateDisplay()
    }

    private fun validateDuration() = with(txvRecessDuration) {
        requestFocus()
        // The error is set only when recess is on and ShiftUtils finds the form outside the work
        // hours; with recess off it is always cleared.
        error = if (!ShiftUtils.isWithinWorkHour(workHour) && workHour.recess) {
            getString(R.string.error_work_duration)
        } else null
    }

    companion object {

        private const val EXTRA_LOCATION_ID = "extra_location_id"

        /**
         * locationId may be null. readExtras keeps a missing or null id as null.
         */
        fun createIntent(context: Context, locationId: Long?): Intent {
            // putExtra with a Long? stores a boxed value or null, which readExtras' safe cast
            // reads back.
            return Intent(context, OnboardingWorkHourActivity::class.java).apply {
                putExtra(EXTRA_LOCATION_ID, locationId)
            }
        }
    }
}
