/*
 * Edits or creates one work-hour schedule (a name, work start and end, and an optional recess),
 * kept in a single mutable WorkHourForm that every handler reads and writes. readExtras must build
 * that form before initViews runs, because populateViews and setRecessEnabled read it straight
 * away. The time fields open a TimePickerDialog instead of a keyboard, and each picked time goes
 * into the form, onto the screen, and through renderWorkHour. renderWorkHour recomputes the recess
 * duration text, the overnight labels and the recess error. Save and delete go to the presenter,
 * and its results come back through setLoading, the onWorkHour callbacks and showErrorMessage,
 * each keyed by an action code.
 */
package co.sylenex.attendance.presentation.createworkhours

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.common.WorkHourValidator
import co.sylenex.attendance.ext.openGuidebookSchedule
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.updateInputValidation
import co.sylenex.attendance.data.dto.WorkHourForm
import com.github.florent37.tutoshowcase.TutoShowcase
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_create_work_hours.*

class CreateWorkHoursActivity : BaseMvpActivity<CreateWorkHoursContract,
        CreateWorkHoursView>(), CreateWorkHoursView, View.OnClickListener,
        TutoShowcase.Listener {

    companion object {
        /**
         * Action codes that setLoading and showErrorMessage match on to pick the button; any other
         * value leaves both buttons untouched.
         */
        private val ACTION_SAVE = 0b01100101
        private val ACTION_DELETE = 0b01100110

        /**
         * With no form the intent carries no "edit" extra, so readExtras falls back to the default
         * values and the screen opens in create mode.
         */
        fun newIntent(context: Context, workHour: WorkHourForm? = null): Intent {
            return Intent(context, CreateWorkHoursActivity::class.java).apply {
                workHour?.let { putExtra("edit", it) }
            }
        }
    }

    // Assigned in readExtras; reading it before then throws UninitializedPropertyAccessException.
    // The view handlers change its fields in place.
    private lateinit var workHour: WorkHourForm

    // Last (hours, minutes) pair from workHour.getDuration(); when that is null, the duration text
    // keeps its previous value.
    private var recessDuration: Pair<Long, Long>? = null

    // While true, back presses are swallowed; only onLoadingStarted and onLoadingFinished change
    // it.
    private var isLoading = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_create_work_hours
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun readExtras(bundle: Bundle?) {
        // A missing extra yields a new form with recess on and no id, which later selects the
        // create title and the create flow.
        workHour = bundle?.getParcelable("edit") ?: WorkHourForm(
                workStart = getString(R.string.value_work_hour_start_default),
                workEnd = getString(R.string.value_work_hour_end_default),
                recessStart = getString(R.string.value_work_recess_start_default),
                recessEnd = getString(R.string.value_work_recess_end_default),
                recess = true
        )
    }

    // Listeners and progress binding come before populateViews, because populateViews ends by
    // calling setRecessEnabled, which renders and validates.
    override fun initViews(bundle: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        bindClickListeners()
        setupInputs()
        populateViews()
    }

    // Only the loading == true case acts here; progress is later replaced by showProgressComplete
    // or hideProgress in the result callbacks.
    override fun setLoading(action: Int, loading: Boolean) {
        when (action) {
            ACTION_SAVE -> if (loading) {
                setTouchBlocked(false)
                btnSave.showProgress {
                    buttonTextRes = R.string.state_submitting
                    progressColorRes = R.color.white
                }
            }
            ACTION_DELETE -> if (loading) {
                setTouchBlocked(false)
                btnDelete.showProgress {
                    buttonTextRes = R.string.state_submitting
                    progressColorRes = R.color.greyDefault
                }
            }
        }
    }

    // Calls the default showMessage from CreateWorkHoursView explicitly instead of the base
    // activity's version.
    override fun showMessage(messageRes: Int) = super<CreateWorkHoursView>.showMessage(messageRes)

    override fun onWorkHourSaved() {
        // The result is set before delayedFinish so it is already in place whenever the activity
        // closes.
        setResult(Activity.RESULT_OK)
        btnSave.showProgressComplete(R.string.label_success_request_general)
        delayedFinish()
    }

    override fun onWorkHourDeleted() {
        setResult(Activity.RESULT_OK)
        btnDelete.showProgressComplete(R.string.label_success_request_general)
        delayedFinish()
    }

    override fun onBackPressed() {
        if (isLoading)
            return
        super.onBackPressed()
    }

    // Each time field opens the picker at its current value; the callback stores the built string
    // in the form, shows it formatted, then re-renders so the duration and recess error follow the
    // new time.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edtWorkStart -> showTimePicker(workHour.workStart, R.string.hint_work_hour_start,
                    { startTime ->
                        workHour.workStart = startTime
                        edtWorkStart.setText(DateUtils.formatTimeOnly(workHour.workStart))
                        renderWorkHour()
                    })
            R.id.edtWorkEnd -> showTimePicker(workHour.workEnd, R.string.hint_work_hour_end,
                    { endTime ->
                        workHour.workEnd = endTime
                        edtWorkEnd.setText(DateUtils.formatTimeOnly(workHour.workEnd))
                        renderWorkHour()
                    })
            R.id.edtRecessStart -> showTimePicker(workHour.recessStart, R.string.hint_work_hour_recess_start,
                    { recessStart ->
                        workHour.recessStart = recessStart
                        edtRecessStart.setText(DateUtils.formatTimeOnly(workHour.recessStart))
                        renderWorkHour()
                    })
            R.id.edtRecessEnd -> showTimePicker(workHour.recessEnd, R.string.hint_work_hour_recess_end,
                    { recessEnd ->
                        workHour.recessEnd = recessEnd
                        edtRecessEnd.setText(DateUtils.formatTimeOnly(workHour.recessEnd))
                        renderWorkHour()
                    })
            R.id.btnDelete -> showDeleteConfirmation()
            R.id.btnSave -> saveWorkHour()
        }
    }

    private fun bindClickListeners() {
        val clickListener = this
        edtWorkStart.setOnClickListener(clickListener)
        edtWorkEnd.setOnClickListener(clickListener)
        edtRecessStart.setOnClickListener(clickListener)
        edtRecessEnd.setOnClickListener(clickListener)
        btnDelete.setOnClickListener(clickListener)
        btnSave.setOnClickListener(clickListener)
        // Toggling the switch updates workHour.recess, shows or hides the recess inputs, and
        // re-renders.
        switchRecess.setOnCheckedChangeListener { _, isChecked ->
            setRecessEnabled(isChecked)
        }
        // Registers both buttons with the progress-button library so showProgress and hideProgress
        // can be used on them later.
        bindProgressButton(btnSave)
        bindProgressButton(btnDelete)
    }

    // Inside with(workHour) the bare names are form properties, so the activity has to be named
    // with this@CreateWorkHoursActivity.
    private fun populateViews() = with(workHour) {
        edtWorkStart.setOnClickListener(this@CreateWorkHoursActivity)
        edtWorkEnd.setOnClickListener(this@CreateWorkHoursActivity)
        edtRecessStart.setOnClickListener(this@CreateWorkHoursActivity)
        edtRecessEnd.setOnClickListener(this@CreateWorkHoursActivity)
        btnSave.setOnClickListener(this@CreateWorkHoursActivity)
        edtName.setText(name)
        edtWorkStart.setText(DateUtils.formatTimeOnly(workStart))
        edtWorkEnd.setText(DateUtils.formatTimeOnly(workEnd))
        setTitle(if (id == null) {
            R.string.label_create_work_hour
        } else {
            R.string.label_edit_work_hour
        })

        // Unchecking may fire the switch listener, but setRecessEnabled below runs either way, so
        // the recess state is applied even if the switch was already unchecked.
        if (!recess) {
            switchRecess.isChecked = false
        }

        // The delete button is shown, and gets its listener, only for deletable forms; otherwise
        // it is removed from the layout.
        if (deletable) {
            btnDelete.visibility = View.VISIBLE
            btnDelete.setOnClickListener(this@CreateWorkHoursActivity)
        } else {
            btnDelete.visibility = View.GONE
        }

        setRecessEnabled(recess)
        setOvernightVisible(overnight)
    }

    private fun setupInputs() {
        // textChanges emits the current text on subscribe and on every edit, so the setText in
        // populateViews also flows back into workHour.name.
        val nameSubscription = edtName.textChanges()
                .observeOn(uiScheduler)
                .subscribe {
                    workHour.name = it.toString()
                    inputName.updateInputValidation()
                }
        // The subscription is registered with addDisposable rather than kept in a field.
        addDisposable(nameSubscription)

        // TYPE_NULL plus a null key listener stop the keyboard and typing, so these four fields
        // change only through the time picker.
        edtWorkStart.inputType = InputType.TYPE_NULL
        edtWorkStart.keyListener = null
        edtWorkEnd.inputType = InputType.TYPE_NULL
        edtWorkEnd.keyListener = null
        edtRecessStart.inputType = InputType.TYPE_NULL
        edtRecessStart.keyListener = null
        edtRecessEnd.inputType = InputType.TYPE_NULL
        edtRecessEnd.keyListener = null
    }

    // Checks every rule without returning early, so all errors are shown at once.
    private fun isInputValid(): Boolean {
        var formIsValid = true

        if (!StringUtils.isValidName(workHour.name)) {
            inputName.updateInputValidation(getString(R.string.error_shift_name_invalid))
            formIsValid = false
        }

        // A recess error counts only when its text is non-empty; validateRecessDuration sets it to
        // null when the recess is acceptable.
        txvRecessDuration.error?.run {
            if (isNotEmpty()) {
                formIsValid = false
            }
        }

        return formIsValid
    }

    private fun saveWorkHour() {
        if (isInputValid()) {
            with(workHour) {
                // The recess start and end times are sent even when recess is false.
                presenter.saveWorkHour(id, name, false, workStart, workEnd, recess, recessStart, recessEnd)
            }
        }
    }

    private fun showTimePicker(time: String, title: Int, timeListener: (String) -> Unit) {
        // Splits the stored time string into hour and minute to preset the dialog; the trailing
        // true selects 24-hour mode.
        val (hour, minute) = DateUtils.parseHourMinute(time)
        TimePickerDialog(
                this,
                R.style.Attendance_SpinnerTimePickerDialog,
                { _,
                  hourOfDay,
                  minuteOfHour ->
                    val buildTime = DateUtils.buildTimeString(hourOfDay, minuteOfHour)
                    timeListener(buildTime)
                },
                hour,
                minute,
                true
        ).apply {
            setTitle(title)
            show()
            // Buttons are restyled only after show(), because an AlertDialog creates its buttons
            // during show and getButton returns null before then.
            getButton(DialogInterface.BUTTON_POSITIVE).apply {
                setTextColor(ContextCompat.getColor(this@CreateWorkHoursActivity, R.color.greyDefault))
                text = getString(R.string.action_set)
            }
            getButton(DialogInterface.BUTTON_NEGATIVE).apply {
                setTextColor(ContextCompat.getColor(this@CreateWorkHoursActivity, R.color.greyDefault))
                text = getString(R.string.action_cancel)
            }
        }
    }

    private fun showDeleteConfirmation() {
        AlertDialog.Builder(this).apply {
            setMessage(R.string.dialog_delete_work_hour_message)
            setPositiveButton(R.string.action_delete_work_hours,
                    DialogInterface.OnClickListener { di, _ ->
                        di.cancel()
                        // The delete request is sent only when the form has an id; for an unsaved
                        // form, confirming just closes the dialog.
                        workHour.id?.run { presenter.deleteWorkHour(this) }
                    })
            setNegativeButton(R.string.action_cancel,
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.cancel()
                    })
        }.create().apply {
            overrideButtonColors(R.color.redDefault, negative = R.color.greyDefault)
        }.show()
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

    // The recess times stay in the form while hidden, so turning recess back on shows the same
    // values.
    private fun setRecessEnabled(enabled: Boolean) {
        val visibility = if (enabled) View.VISIBLE else View.GONE
        inputRecessStart.visibility = visibility
        inputRecessEnd.visibility = visibility

        workHour.recess = enabled

        edtRecessStart.setText(DateUtils.formatTimeOnly(workHour.recessStart))
        edtRecessEnd.setText(DateUtils.formatTimeOnly(workHour.recessEnd))

        renderWorkHour()
    }

    private fun renderWorkHour() {
        // For example, a pair of (1, 30) becomes formatHourMinutes(this, 1, 30) and fills the
        // formatter_work_duration string.
        recessDuration = workHour.getDuration()
        recessDuration?.let { (hour, minute) ->
            val durationText = DateUtils.formatHourMinutes(this, hour.toInt(), minute.toInt())
            txvRecessDuration.text = getString(R.string.formatter_work_duration, durationText)
        }

        // Overnight labels follow workHour.overnight, which is reread here after each time change.
        setOvernightVisible(workHour.overnight)
        validateRecessDuration()
    }

    private fun validateRecessDuration() {
        // Focus is requested first because a TextView shows its error popup only while it has
        // focus.
        txvRecessDuration.requestFocus()

        // An error appears only when recess is on and WorkHourValidator.isWithinWorkHour fails;
        // null clears any earlier error.
        val errorMessage = when {
            WorkHourValidator.isWithinWorkHour(workHour) -> null
            workHour.recess -> getString(R.string.error_work_duration)
            else -> null
        }

        txvRecessDuration.error = errorMessage
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_guidebook, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the guidebook but still returns the superclass result, so other items, such as
            // home, keep their default handling.
            R.id.action_guidebook -> openGuidebookSchedule()
        }
        return super.onOptionsItemSelected(item)
    }

    // Public hooks that only flip isLoading, which onBackPressed checks.
    fun onLoadingStarted() {
        isLoading = true
    }

    fun onLoadingFinished() {
        isLoading = false
    }

    // Resets the button that matches the failed action to its normal label, then shows the message
    // in a top toast.
    override fun showErrorMessage(action: Int, errorMessage: String) {
        super<CreateWorkHoursView>.showErrorMessage(action, errorMessage)
        setTouchBlocked(true)

        when (action) {
            ACTION_SAVE -> btnSave.hideProgress(R.string.action_save_changes)
            ACTION_DELETE -> btnDelete.hideProgress(R.string.action_delete)
        }

        showTopToast(errorMessage)
    }
}
