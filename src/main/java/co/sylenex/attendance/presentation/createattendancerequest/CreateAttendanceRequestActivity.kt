/*
 * Lets the user build and submit an attendance request: pick a date, then a work shift loaded for
 * that date, at least one of a clock-in or clock-out time, and a description. Picker dialogs are
 * opened from onClick, and their callbacks write into the activity's private state (date, shift
 * list and index, clock times, overnight flag). The clock setters also refresh the matching text
 * fields and checkboxes. Choosing a date clears the shift and clock state and asks the presenter
 * for that day's work hours, which arrive in showWorkHours. Submitting validates the form and
 * hands the chosen shift and times to the presenter; progress, errors and success come back
 * through callbacks keyed by RequestType.
 */
package co.sylenex.attendance.presentation.createattendancerequest

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseProcessMvpActivity
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.ext.checkAutomaticTime
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.setReadOnly
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.presentation.attendancerequestdetail.AttendanceRequestDetailActivity
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_create_attendance_request.*
import java.util.Calendar
import java.util.Date

class CreateAttendanceRequestActivity :
    BaseProcessMvpActivity<CreateAttendanceRequestPresenterApi, CreateAttendanceRequestView, RequestType>(),
    CreateAttendanceRequestView, DatePickerDialog.OnDateSetListener, View.OnClickListener,
    TimePickerDialogFragment.OnTimeSelectedListener {

    /**
     * Starts as the current moment and is replaced only through setAttendanceDate after the date
     * picker, so its time of day carries over into later picks.
     */
    private var attendanceDate: Date = Date()
    /**
     * Null means the shifts for the current date have not arrived yet; resetFormState sets it back
     * to null and showWorkHours fills it.
     */
    private var workHours: List<ScheduleOfficeHour>? = null
    /**
     * Index into workHours, reset to 0 on every date change; with a single usable shift it stays 0
     * and that shift is used without a picker.
     */
    private var selectedWorkHourIndex = 0
    /**
     * Comes from the time picker callback, is passed back into the next picker, and adds the
     * overnight suffix to the clock-out text.
     */
    private var isOvernight = false
    /**
     * Null means no clock-in chosen; the cbClockIn checkbox mirrors this through setClockInTime.
     */
    private var clockInTime: Date? = null
    private var clockOutTime: Date? = null

    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()
        setupClickListeners()
        setupFieldStyles()
        observeFieldChanges()

        // Setup ProgressButton
        bindProgressButton(
            btnSubmit
        )
    }

    override fun readExtras(bundle: Bundle?) {}

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    /**
     * Back never leaves directly; the activity closes only through the confirmation dialog's
     * positive button.
     */
    override fun onBackPressed() {
        showCancelConfirmation()
    }

    private fun setAttendanceDate(date: Date) {
        attendanceDate = date
        resetFormState()
    }

    /**
     * Asks the user to confirm cancelling the request.
     *
     * - "Yes, Cancel" dismisses the dialog, shows a toast and goes back.
     * - "No" dismisses the dialog.
     */
    private fun showCancelConfirmation() {
        AlertDialog.Builder(this).apply {
            setMessage(
                R.string.dialog_cancel_request_attendance
            )
            setPositiveButton(R.string.action_yes_cancel) { dialog, _ ->
                dialog.dismiss()
                showTopToast(
                    R.string.message_cancel_request_attendance
                )
                // Calls the superclass back handling rather than this override, so confirming does
                // not reopen the dialog.
                super.onBackPressed()
            }
            setNegativeButton(
                R.string.action_no
            ) { d, _ ->
                d.dismiss()
            }
            create().also { dialog ->
                dialog.overrideButtonColors(positive = R.color.redDefault, negative = R.color.greyDefault)
                dialog.show()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.etDate -> showDatePicker()
            R.id.etWorkHour -> onWorkHourFieldClicked()
            R.id.etClockIn -> onClockInFieldClicked()
            R.id.etClockOut -> onClockOutFieldClicked()
            R.id.btnSubmit -> submitRequest()
        }
    }

    /**
     * Only the day changes: the existing time of day is kept, so 14:30 on one day becomes 14:30 on
     * the picked day; month is zero-based as Calendar expects.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance().apply {
            time = attendanceDate
            set(year, month, dayOfMonth)
        }
        // Resetting before the work hours request means no shift or clock time chosen for the old
        // date survives into the new one.
        setAttendanceDate(calendar.time)
        etDate.setText(DateUtils.formatDate(attendanceDate, "dd MMM yyyy"))
        // The presenter gets the date as a yyyy-MM-dd string, while the field shows the dd MMM
        // yyyy form.
        presenter.loadWorkHours(DateUtils.formatDate(attendanceDate, "yyyy-MM-dd"))
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance().apply {
            time = attendanceDate
        }

        DatePickerDialog(
            this,
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // Future days cannot be picked; validateForm repeats the check against the current
            // time.
            datePicker.maxDate = Date().time
            show()
        }
    }

    /**
     * Shows time picker dialog for selecting clock in or clock out time.
     *
     * Flow:
     * 1. Determine dialog title based on isClockIn (clock in vs clock out)
     * 2. Check if dialog already exists to prevent duplicates
     * 3. Use attendanceDate as fallback if no initial time provided
     * 4. Create TimePickerDialogFragment with title, initial time, and overnight flag
     * 5. Show dialog using supportFragmentManager
     *
     * @param initialTime Current time value to display in picker (null uses attendance date)
     * @param isClockIn Whether this is for clock in (true) or clock out (false)
     */
    private fun showTimePicker(initialTime: Date?, isClockIn: Boolean) {
        val time = initialTime ?: attendanceDate
        val title = if (isClockIn) {
            getString(R.string.label_clock_in)
        } else {
            getString(R.string.label_clock_out)
        }

        // A picker already showing under this tag blocks a second one, so quick repeated taps open
        // only one dialog.
        if (supportFragmentManager.findFragmentByTag("cico_timepicker_dialog") == null) {
            TimePickerDialogFragment.newInstance(title, time, isClockIn, isOvernight)
                .show(supportFragmentManager, "cico_timepicker_dialog")
        }
    }

    /**
     * The returned overnight flag replaces the activity's own, whichever of the two times was
     * picked.
     */
    override fun onTimeSelected(time: Date, isClockIn: Boolean, isOvernight: Boolean) {
        this.isOvernight = isOvernight
        if (isClockIn) {
            setClockInTime(time)
        } else {
            setClockOutTime(time)
        }
    }

    /**
     * Shows dialog for selecting work shift from available options.
     *
     * Flow:
     * 1. Create WorkHourAdapter with context, current selection and available work hours
     * 2. Set dialog title, adapter, select and cancel buttons
     * 3. On select:
     *    a. Update selectedWorkHourIndex with chosen value
     *    b. Render updated work hour fields in form
     *    c. Dismiss dialog
     */
    private fun showWorkHourPicker() {
        // The adapter gets the current index so the row already chosen is shown as selected; a
        // missing list gives an empty adapter.
        val workHourAdapter =
            WorkHourAdapter(this, selectedWorkHourIndex, workHours ?: emptyList())

        AlertDialog.Builder(this, R.style.Attendance_AlertDialog).apply {
            setTitle(R.string.label_work_hours)
            setAdapter(workHourAdapter, null)
            // The choice is read from the adapter only when Select is pressed; Cancel leaves
            // selectedWorkHourIndex and the form unchanged.
            setPositiveButton(getString(R.string.action_select)) { dialog, _ ->
                selectedWorkHourIndex = workHourAdapter.getSelectedPosition()
                renderWorkHourFields()
                dialog.dismiss()
            }
            setNegativeButton(getString(R.string.action_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            create().also { dialog ->
                dialog.overrideButtonColors(positive = R.color.colorLink, negative = R.color.greyDefault)
                dialog.show()
            }
        }
    }

    private fun submitRequest() {
        // checkAutomaticTime runs only after validateForm passes, because && stops at the first
        // false.
        if (validateForm() &&
            checkAutomaticTime()
        ) {
            // If the work hours are still null, nothing is sent even when validation passes.
            workHours?.get(selectedWorkHourIndex)?.let { workHour ->
                val description = etDescription.text.toString()
                presenter.submitAttendanceRequest(
                    workHour,
                    description,
                    attendanceDate,
                    clockInTime,
                    clockOutTime
                )
            }
        }
    }

    /**
     * Writes the chosen shift's name into both the form field and the summary, then shows the
     * clock section that resetFormState hid.
     */
    private fun renderWorkHourFields() {
        val workHour = workHours?.get(selectedWorkHourIndex)
        val shiftName = workHour?.workHour?.name
        etWorkHour.setText(shiftName)
        txtShiftName.text = shiftName

        // The drop-down arrow is hidden when there is one usable shift, since
        // onWorkHourFieldClicked then opens no picker.
        ivWorkHour.visibility = if (hasSingleWorkHour()) View.GONE else View.VISIBLE

        val start = formatWorkHourTime(workHour?.workStart)
        val end = formatWorkHourTime(workHour?.workEnd)
        // Start and end are reformatted to hours and minutes before being joined through the
        // string resource.
        txtWorkHour.text = getString(R.string.formatter_split_dash, start, end)
        clClock.visibility = View.VISIBLE
    }

    private fun setupToolbar() {
        toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Makes the picker-backed fields read-only
     */
    private fun setupFieldStyles() {
        etDate.setReadOnly()
        etWorkHour.setReadOnly()
        etClockIn.setReadOnly()
        etClockOut.setReadOnly()
    }

    /**
     * Set up click listeners for all interactive elements
     */
    private fun setupClickListeners() {
        etDate.setOnClickListener(this)
        etWorkHour.setOnClickListener(this)
        etClockIn.setOnClickListener(this)
        etClockOut.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
    }

    /**
     * Check if exactly one work hour is available and it is not a holiday
     */
    private fun hasSingleWorkHour(): Boolean {
        return workHours?.let {
            // A null holiday flag counts as a working shift; a list whose only shift is a holiday
            // gives false.
            it.size == 1 && it[0].workHour?.holiday != true
        } ?: false
    }

    /**
     * Format work hour time for display
     */
    private fun formatWorkHourTime(time: String?): String? {
        // Reads the server's yyyy-MM-dd'T'HH:mm:ss'Z' text and returns it as HH:mm.
        return DateUtils.convertDateFormat(
            time,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "HH:mm"
        )
    }

    override fun onTokenExpired(process: RequestType?) {
        // Names the view interface explicitly so its version of the callback runs instead of the
        // base activity's.
        super<CreateAttendanceRequestView>.onTokenExpired(process)
    }

    override fun showErrorMessage(process: RequestType?, errorMessage: String) {
        super<CreateAttendanceRequestView>.showErrorMessage(process, errorMessage)

        setTouchBlocked(true)
        showTopToast(errorMessage)

        // Only a failed submit restores the button label; other failures just show the toast.
        when (process) {
            RequestType.POST_REQUEST_ATTENDANCE -> {
                btnSubmit.hideProgress(R.string.action_submit)
            }
            else -> {}
        }
    }

    /**
     * Only the submit request touches the UI here; the spinner is removed elsewhere, by
     * showProgressComplete on success or hideProgress on error.
     */
    override fun setLoading(process: RequestType?, isLoading: Boolean) {
        when (process) {
            RequestType.POST_REQUEST_ATTENDANCE -> {
                btnSubmit.isEnabled = !isLoading
                setTouchBlocked(!isLoading)
                if (isLoading) {
                    btnSubmit.run {
                        showProgress {
                            buttonTextRes = R.string.state_submitting
                            progressColorRes = R.color.greyDefault
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun showWorkHours(scheduleOfficeHourList: List<ScheduleOfficeHour>) {
        // Resets the hint color before storing the list.
        tilWorkHour.setHintTextColor(
            ContextCompat.getColorStateList(this, R.color.greyDefault)
        )
        workHours = scheduleOfficeHourList
        // With exactly one usable shift it is filled in at once; otherwise the user must tap the
        // work hour field to choose.
        if (hasSingleWorkHour()) {
            renderWorkHourFields()
        }
    }

    override fun showAttendanceRequest(attendanceRequest: AttendanceRequest) {
        btnSubmit.showProgressComplete(R.string.label_success_request_general)

        showTopToast(
            R.string.message_request_attendance_sent
        )
        // NEW_TASK together with CLEAR_TASK makes the detail screen the root of a fresh task, so
        // back cannot return to this form.
        startActivity(
            AttendanceRequestDetailActivity.createIntent(
                this,
                attendanceRequest.id
            ).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
        finish()
    }

    /**
     * Clears field errors when their text changes
     */
    private fun observeFieldChanges() {
        // Date
        addDisposable(
            etDate.textChanges()
                .skipInitialValue()
                .observeOn(uiScheduler)
                .subscribe { tilDate.error = ""}
        )

        // Work Hour
        addDisposable(
            etWorkHour.textChanges()
                .skipInitialValue()
                .observeOn(uiScheduler)
                .subscribe { tilWorkHour.error = "" }
        )

        // Description
        addDisposable(
            etDescription.textChanges()
                .skipInitialValue()
                .observeOn(uiScheduler)
                .subscribe { tilDescription.error = "" }
        )
    }

    /**
     * Validates all form fields before submission.
     */
    private fun validateForm(): Boolean {
        // Errors accumulate so every failing field is flagged in one pass, not just the first.
        var isValid = true

        // Validate date
        if (etDate.text.isNullOrEmpty()) {
            tilDate.error = getString(R.string.error_empty_date)
            isValid = false
        }

        // Compared with the full timestamp, so a date whose kept time of day is later than now
        // also fails.
        val maxDate = Date()

        if (attendanceDate > maxDate) {
            // When both date checks fail, this message replaces the empty-date one, since both
            // write tilDate.
            tilDate.error = getString(
                R.string.error_date_cannot_exceed_today
            )
            isValid = false
        }

        // Validate description
        if (etDescription.text.isNullOrEmpty()) {
            tilDescription.error = getString(R.string.error_empty_description)
            isValid = false
        }

        // Validate work hours
        if (etWorkHour.text.isNullOrEmpty()) {
            tilWorkHour.error = getString(R.string.error_no_work_hour)
            isValid = false
        }

        // Validate clock times
        if (etClockIn.text.isNullOrEmpty() && etClockOut.text.isNullOrEmpty()) {
            // The red helper text is the only cue for missing clock times; it turns grey again
            // when either clock field is tapped. Returning here skips isValid, but errors set
            // above stay on screen.
            txtCICOHelper.setTextColor(ContextCompat.getColor(this, R.color.redDefault))
            return false
        }

        return isValid
    }

    /**
     * Show clock in time and its checkbox state
     */
    private fun updateClockInField(time: Date?) {
        // The checkbox is ticked exactly when a time is held, and onClockInFieldClicked uses it to
        // choose between clearing and picking.
        cbClockIn.isChecked = time != null

        if (time == null) {
            etClockIn.setText("")
            return
        }

        etClockIn.setText(DateUtils.formatDate(time, "HH:mm"))
    }

    private fun onClockInFieldClicked() {
        // The field works as a toggle: a set time is cleared, an empty one opens the picker seeded
        // with the current value.
        if (cbClockIn.isChecked) {
            // Uncheck the clock in checkbox
            setClockInTime(null)
        } else {
            txtCICOHelper.setTextColor(ContextCompat.getColor(this, R.color.greyDefault))
            showTimePicker(clockInTime, true)
        }
    }

    /**
     * Show clock out time and its checkbox state
     */
    private fun updateClockOutField(time: Date?) {
        cbClockOut.isChecked = time != null

        if (time == null) {
            etClockOut.setText("")
            return
        }

        var clockOutText = DateUtils.formatDate(time, "HH:mm")
        // The suffix follows the activity's overnight flag at render time, so a later clock-in
        // pick that changes it is not reflected until clock-out is set again.
        if (isOvernight) {
            clockOutText = getString(R.string.formatter_date_with_overnight, clockOutText)
        }

        etClockOut.setText(clockOutText)
    }

    private fun onClockOutFieldClicked() {
        // Same toggle as clock-in: a set time is cleared, otherwise the picker opens for
        // clock-out.
        if (cbClockOut.isChecked) {
            // Uncheck the clock out checkbox
            setClockOutTime(null)
        } else {
            txtCICOHelper.setTextColor(ContextCompat.getColor(this, R.color.greyDefault))
            showTimePicker(clockOutTime, false)
        }
    }

    private fun onWorkHourFieldClicked() {
        // The date must be chosen first, since work hours are only requested after a date is set.
        if (etDate.text.toString().isNotBlank()) {
            when {
                // Null means the request for this date has not answered yet, so only a loading
                // toast is shown.
                workHours == null -> showTopToast(R.string.label_loading)
                // No work hour that is not a holiday
                workHours?.none { it.workHour?.holiday != true } == true ->
                    showTopToast(R.string.error_no_work_hour)
                // A single usable shift was already filled in by showWorkHours, so tapping does
                // nothing.
                hasSingleWorkHour() -> return
                else -> showWorkHourPicker()
            }
        } else {
            showTopToast(R.string.error_empty_date)
        }
    }

    /**
     * Reset form state when the date changes
     */
    private fun resetFormState() {
        // Going through the setters clears both the stored times and their text fields and
        // checkboxes together.
        setClockInTime(null)
        setClockOutTime(null)
        isOvernight = false
        selectedWorkHourIndex = 0
        // Marks the shifts as pending until showWorkHours delivers the list for the new date.
        workHours = null
        etWorkHour.setText("")
        ivWorkHour.visibility = View.VISIBLE
        // The clock section stays hidden until renderWorkHourFields runs for a chosen shift.
        clClock.visibility = View.GONE
    }

    /**
     * Assign clock times only through this setter and its clock-out twin so the stored value and
     * the field never disagree.
     */
    private fun setClockInTime(time: Date?) {
        clockInTime = time
        updateClockInField(time)
    }

    private fun setClockOutTime(time: Date?) {
        clockOutTime = time
        updateClockOutField(time)
    }

    companion object IntentFactory {
        /**
         * The intent carries no extras, which matches readExtras ignoring its bundle.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CreateAttendanceRequestActivity::class.java)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_create_attendance_request
}
