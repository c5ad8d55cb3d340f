/*
 * Screen for creating or editing a work schedule, kept in one mutable form that every edit writes
 * into directly. readExtras builds the form, initViews starts presenter loading, and
 * showWorkSchedules binds the views on its first non-empty delivery, while showWorkHours fills in
 * the grouped office hours. Child screens return work-hour patterns, staff ids or a planned
 * flexible schedule through request codes 10, 11 and 12. Saving validates the input, then either
 * hands the form to the presenter (fixed and shift) or opens the plan screen (flexible). Presenter
 * callbacks keyed by codes 100/101 (save), 102 (delete) and 103 (initial schedule) drive button
 * progress and finishing.
 */
package co.sylenex.attendance.presentation.createschedule

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.ext.openGuidebookSchedule
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.setInputError
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.updateInputValidation
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.tour.ActivityTracker
import co.sylenex.attendance.data.dto.ExtraSchedulePlan
import co.sylenex.attendance.data.dto.ScheduleOfficeHourForm
import co.sylenex.attendance.data.dto.ScheduleType
import co.sylenex.attendance.data.dto.WorkHourPatternForm
import co.sylenex.attendance.data.dto.WorkScheduleForm
import co.sylenex.attendance.data.dto.WorkType
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.model.WorkScheduleHoursJoin
import co.sylenex.attendance.presentation.createscheduleplan.CreateSchedulePlanActivity
import co.sylenex.attendance.presentation.staffselection.StaffSelectionActivity
import co.sylenex.attendance.presentation.workhourspattern.WorkHoursPatternActivity
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.android.AndroidInjection
import com.github.florent37.tutoshowcase.TutoShowcase
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_create_schedule.*
import kotlinx.android.synthetic.main.view_schedule.*
import kotlinx.android.synthetic.main.view_schedule.view.*

class CreateScheduleActivity : BaseMvpActivity<CreateScheduleView, ScheduleListView>(), ScheduleListView, DatePickerDialog.OnDateSetListener, TutoShowcase.Listener,
    ScheduleView.ScheduleViewListener, ScheduleTypeBottomSheet.Listener {

    // Working copy that every edit writes into; it is replaced wholesale when the plan screen
    // returns a form.
    private lateinit var form: WorkScheduleForm
    // Form read from the intent, or a default FIXED form starting today when the intent carries
    // none.
    private lateinit var defaultForm: WorkScheduleForm
    // Start and end dates captured from the form, passed to the plan screen as the old dates; they
    // stay null until captureOriginalDates runs.
    private var startDate: String? = null
    private var endDate: String? = null
    // Current schedule type; it decides which branches of summary, save and staff handling apply.
    private var viewType: WorkType = WorkType.FIXED
    private var workHours: List<WorkHour> = listOf()
    // Guards one-time view binding and text observation in showWorkSchedules.
    private var initialized = false
    // Tells onDateSet and the min/max helpers which date the open picker edits; any value other
    // than "start_date" means the end date.
    private var dateField = "start_date"
    // While true, onBackPressed ignores the back press.
    private var backPressBlocked = false
    // Office hours from the last plan-screen result, used as the flexible form's hours for new
    // schedules.
    private var officeHours: List<ScheduleOfficeHourForm> = listOf()
    // Created on first access, so form must already be set; afterwards only onDateSet changes it,
    // and replacing form does not rebuild it.
    private val startCalendar by lazy {
        Calendar.getInstance().apply {
            time = DateUtils.parseDate(form.effectiveDate, "yyyy-MM-dd") ?: Date()
        }
    }

    // Falls back to DateUtils.getDatePlusSevenDays of the start calendar when the form has no
    // parsable end date; onDateSet and syncEndCalendarWithForm change it later.
    private val endCalendar by lazy {
        Calendar.getInstance().apply {
            time = DateUtils.parseDate(form.effectiveEndDate, "yyyy-MM-dd")
                ?: DateUtils.getDatePlusSevenDays(startCalendar)
        }
    }

    @Inject
    lateinit var adminTourManager: ActivityTracker

    // Code 101 logs the create event and, when staff are assigned, an assign event tagged
    // create_schedule; code 100 logs only the assign event, tagged edit_schedule; other codes log
    // nothing.
    private fun trackAssignScheduleAction(actionCode: Int) {
        when (actionCode) {
            101 -> {
                analyticManager.logEvent(AnalyticsEvent.CREATE_NEW_SCHEDULE)
                if (form.userIds.isNotEmpty()) {
                    analyticManager.logEvent(
                        AnalyticsEvent.ADD_ASSIGN_SCHEDULE,
                        mapOf(
                            "from" to "create_schedule"
                        )
                    )
                }
            }
            100 -> {
                if (form.userIds.isNotEmpty()) {
                    analyticManager.logEvent(
                        AnalyticsEvent.ADD_ASSIGN_SCHEDULE,
                        mapOf(
                            "from" to "edit_schedule"
                        )
                    )
                }
            }
        }
    }

    // Logs analytics for the code, marks the result OK, shows completion on the delete button for
    // 102 and on the save button otherwise, then finishes after a delay.
    override fun showErrorCode(code: Int) {
        trackAssignScheduleAction(code)
        setResult(Activity.RESULT_OK)
        if (code == 102) vSchedule.btnDelete.showProgressComplete(R.string.label_success_request_general)
        else vSchedule.btnSave.showProgressComplete(R.string.label_success_request_general)
        delayedFinish()
    }

    // Sends only the first office hour of each group, so a group holding several items reaches the
    // pattern screen as a single pattern.
    override fun onWorkHoursClicked() {
        startActivityForResult(
            WorkHoursPatternActivity.newIntent(
                this, form.shift,
                form.scheduleOfficeHours.mapTo(arrayListOf()) { it.officeHours.first() }),
            10
        )
    }

    override fun showMessage(code: Int) = super<ScheduleListView>.showMessage(code)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child screens leave the form untouched.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            10 -> {
                val patterns = data?.getParcelableArrayListExtra<WorkHourPatternForm>(
                    "patterns"
                )

                // Each returned pattern becomes its own one-item group; a missing list empties the
                // hours.
                form.scheduleOfficeHours = patterns?.map { ScheduleOfficeHourForm(officeHours = listOf(it)) }
                    ?: listOf()
                // Re-selects the initial schedule, because the stored position may no longer match
                // a group.
                selectInitialSchedule()

                vSchedule.edtWorkHours.setText(buildWorkHoursSummary())
            }
            11 -> {
                // A missing array clears the assigned staff, unless the type is flexible.
                val staffIds = data?.getLongArrayExtra("staff_ids")
                showDeletedIds(staffIds)
            }
            12 -> {
                val result = data?.getParcelableExtra<WorkScheduleForm>(
                    "extra_form_schedule_plan"
                )
                // Adopting the returned form also refreshes the flexible office-hour cache, the
                // views and the captured dates.
                if (result != null) {
                    form = result
                    officeHours = form.scheduleOfficeHours
                    bindFormToViews()
                    captureOriginalDates()
                }
                // The plan result is forwarded as this screen's result, and the screen closes once
                // the plan was published.
                setResult(Activity.RESULT_OK, data)
                if (data?.getBooleanExtra("has_published", false) == true) {
                    finish()
                }
            }
        }
    }

    // Empty lists are ignored, so binding waits for real work hours, which buildDefaultOfficeHours
    // needs.
    override fun showWorkSchedules(workHours: List<WorkHour>) {
        if (workHours.isEmpty()) return
        this.workHours = workHours
        // The first non-empty delivery binds the form and starts observing fields; later ones only
        // refresh the summary.
        if (!initialized) {
            bindFormToViews()
            observeInputFields()
            initialized = true
        } else {
            vSchedule.edtWorkHours.setText(buildWorkHoursSummary())
        }
    }

    // Before initialization the grouped hours just wait in the form; bindFormToViews shows them,
    // and for new schedules onScheduleTypeSelected replaces them with defaults.
    override fun showWorkHours(scheduleWorkHours: List<WorkScheduleHoursJoin>) {
        if (scheduleWorkHours.isEmpty()) return
        form.scheduleOfficeHours = groupWorkHours(scheduleWorkHours)

        if (initialized) {
            setInitialScheduleVisibility(form.shift)
            vSchedule.edtWorkHours.setText(buildWorkHoursSummary())
        }
    }

    // Progress buttons are bound here, and the loading and save callbacks later drive them.
    override fun initViews(state: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }

        form.id?.let {
            presenter.showScheduleDeleted(it)
        }
        presenter.showLoading()
        initProgressButtons()
        setupAdminTourGuide()
    }

    // Restores whichever button was spinning for the failed request and shows the message as a
    // toast.
    override fun showErrorMessage(code: Int, errorMessage: String) {
        super<ScheduleListView>.showErrorMessage(code, errorMessage)
        setTouchBlocked(true)
        when (code) {
            100, 101 -> {
                vSchedule.btnSave.hideProgress(resolveSaveButtonLabel())
            }
            // 102 is the delete request. The delete button is restored with the delete label.
            102 -> {
                vSchedule.btnDelete.hideProgress(R.string.action_delete_schedule)
            }
        }
        showTopToast(errorMessage)
    }

    // Each request code locks the other button while its own button shows progress; code 103 only
    // disables the initial schedule field during loading.
    override fun setLoading(code: Int, flag: Boolean) {
        when (code) {
            100, 101 -> {
                vSchedule.btnDelete.isEnabled = !flag
                setTouchBlocked(!flag)
                if (flag) vSchedule.btnSave.showProgress {
                    buttonTextRes = R.string.state_submitting
                    progressColorRes = R.color.white
                }
            }
            102 -> {
                vSchedule.btnSave.isEnabled = !flag
                setTouchBlocked(!flag)
                if (flag) vSchedule.btnDelete.showProgress {
                    buttonTextRes = R.string.state_submitting
                    progressColorRes = R.color.greyDefault
                }
            }
            103 -> {
                vSchedule.edtInitialSchedule.isEnabled = !flag
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_create_schedule

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    // The default form starts today, with an end date from DateUtils.getDatePlusSevenDays; the
    // schedule type is then read from the form, defaulting to FIXED.
    override fun readExtras(extras: Bundle?) {
        defaultForm = extras?.getParcelable(INTENT_EXTRA_EDIT)
            ?: WorkScheduleForm().apply {
                scheduleViewType = WorkType.FIXED.value
                effectiveDate = DateUtils.formatDate(Date(), "yyyy-MM-dd")
                val calendar = Calendar.getInstance()
                val datePlusSevenDays = DateUtils.getDatePlusSevenDays(calendar)
                effectiveEndDate = DateUtils.formatDate(datePlusSevenDays, "yyyy-MM-dd")
            }
        form = defaultForm.copy()
        viewType = resolveViewType(form)
    }

    // The picked date first goes into the calendar of the field being edited, then is clamped and
    // written to the form as yyyy-MM-dd.
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val calendar = when (dateField) {
            "start_date" -> {
                startCalendar.set(year, month, day)
                startCalendar
            }
            else -> {
                endCalendar.set(year, month, day)
                endCalendar
            }
        }

        // With an end date, the picked date is clamped to the allowed range
        val selectedCalendar = when {
            // Example: start on day 10, editing the end date; picking day 45 is clamped to day 40
            // (start + 30), and picking day 8 becomes day 11.
            isEffectiveEndDateEnabled() && calendar.time < getMinDateCalendar().time -> {
                getMinDateCalendar().time
            }
            isEffectiveEndDateEnabled() && calendar.time > getMaxDateCalendar().time -> {
                getMaxDateCalendar().time
            }
            else -> calendar.time
        }

        val selectedDate = DateUtils.formatDate(selectedCalendar, "yyyy-MM-dd")
        // Only the form and the display text take the clamped value; the calendar keeps the raw
        // pick.
        when (dateField) {
            "start_date" -> {
                form.effectiveDate = selectedDate
                vSchedule.edtEffectiveDate.setText(formatDisplayDate(selectedDate))
            }
            else -> {
                form.effectiveEndDate = selectedDate
                vSchedule.edtEffectiveEndDate.setText(formatDisplayDate(selectedDate))
            }
        }
    }

    // blockBackPress and unblockBackPress toggle the flag checked here.
    override fun onBackPressed() {
        if (backPressBlocked) return
        super.onBackPressed()
    }

    fun blockBackPress() {
        backPressBlocked = true
    }

    fun unblockBackPress() {
        backPressBlocked = false
    }

    // Flexible schedules ignore staff selection; for other types a null array clears the list.
    override fun showDeletedIds(ls: LongArray?) {
        if (viewType != WorkType.FLEXIBLE) {
            form.userIds = ls?.toList() ?: listOf()
            updateAssignStaffText()
        }
    }

    private fun observeInputFields() {
        // skipInitialValue keeps the binding-time setText from counting as an edit, so validation
        // runs only after the user types.
        addDisposable(
            vSchedule.edtName.textChanges()
                .skipInitialValue()
                .observeOn(uiScheduler)
                .subscribe {
                    form.name = it.toString()
                    vSchedule.inputName.updateInputValidation()
                }
        )

        // Tolerance text is not copied into the form here; onSaveClicked parses it at save time.
        addDisposable(
            vSchedule.edtLateTolerance.textChanges()
                .skipInitialValue()
                .observeOn(uiScheduler)
                .subscribe {
                    vSchedule.inputLateTolerance.updateInputValidation()
                }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_guidebook, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            R.id.action_guidebook -> {
                openGuidebookSchedule()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Applies the schedule type first, because onScheduleTypeSelected can reset office hours and
    // rewrites the dates and tolerance text.
    private fun bindFormToViews() {
        onScheduleTypeSelected(viewType)
        vSchedule.edtName.setText(form.name)
        onLateToleranceToggled(form.lateTolerance)
        vSchedule.edtEffectiveDate.setText(formatDisplayDate(form.effectiveDate))
        vSchedule.edtEffectiveEndDate.setText(
            formatDisplayDate(form.effectiveEndDate)
        )

        // A null id means a new schedule: delete is hidden. Existing schedules lock the type and
        // capture their original dates.
        if (form.id == null) {
            setTitle(R.string.label_create_schedule)
            vSchedule.btnDelete.visibility = View.GONE
            vSchedule.txtAssignStaff.text = getString(R.string.label_assign_staff)
        } else {
            captureOriginalDates()
            vSchedule.inputScheduleType.isEnabled = false
            vSchedule.imgScheduleTypeArrow.isEnabled = false
            setTitle(R.string.label_edit_schedule)
            vSchedule.btnDelete.visibility = View.VISIBLE
        }

        vSchedule.btnSave.setText(resolveSaveButtonLabel())
    }

    // Uses the first non-holiday and first holiday entries of workHours; shift schedules get five
    // patterns from the regular hours, other types a week of patterns.
    private fun buildDefaultOfficeHours(): List<ScheduleOfficeHourForm> {
        val regularHours = workHours.find { !it.holiday }
        val holidayHours = workHours.find { it.holiday }
        val patterns = if (form.shift)
            WorkHourPatternForm.buildPatterns(this, 5, regularHours)
        else
            WorkHourPatternForm.buildWeekPatterns(this, regularHours, holidayHours)
        return patterns.map { ScheduleOfficeHourForm(officeHours = listOf(it)) }
    }

    // Resetting the hours also resets the initial position to 0, so it points at the first new
    // group.
    private fun resetWorkHoursToDefault() {
        form.scheduleOfficeHours = buildDefaultOfficeHours()
        form.initialPosition = 0
    }

    // Only new schedules have their office hours replaced; edits keep the loaded hours.
    override fun onScheduleTypeSelected(type: WorkType) {
        vSchedule.viewType = type
        viewType = type
        vSchedule.edtLateTolerance.setText(form.lateToleranceMinutes.toString())

        when (type) {
            WorkType.FIXED -> {
                form.shift = false
                if (form.id == null) resetWorkHoursToDefault()
            }
            WorkType.SHIFT -> {
                form.shift = true
                if (form.id == null) resetWorkHoursToDefault()
            }
            WorkType.FLEXIBLE -> {
                analyticManager.logEvent(AnalyticsEvent.SELECT_FLEXIBLE_SCHEDULE)
                form.shift = false
                // A new flexible schedule takes the cached plan hours, which stay empty until a
                // plan result arrives.
                if (form.id == null) {
                    form.scheduleOfficeHours = officeHours
                }
                // Re-applies the end-date switch and picker from the form flag.
                updateEffectiveEndDateUi(form.hasEffectiveEndDate)
                if (!adminTourManager.isEnabled()) {
                    adminTourManager.trackScreenResumed(this)
                }
            }
        }
        // The initial schedule picker is shown only for shift schedules.
        setInitialScheduleVisibility(form.shift)
        vSchedule.edtWorkHours.setText(buildWorkHoursSummary())
        vSchedule.edtEffectiveDate.setText(formatDisplayDate(form.effectiveDate))
    }

    // Showing the picker also selects an initial schedule, so the field never appears empty while
    // groups exist.
    private fun setInitialScheduleVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        vSchedule.inputInitialSchedule.visibility = visibility
        vSchedule.imgInitialScheduleArrow.visibility = visibility
        vSchedule.txvHelperText.visibility = visibility
        if (visible) selectInitialSchedule()
    }

    // Expects each group to hold at least one office hour, since first() is called on it.
    private fun selectInitialSchedule() {
        if (form.scheduleOfficeHours.isEmpty()) return

        // Looks for the group whose first position equals initialPosition and falls back to the
        // first group.
        val officeHours = form.scheduleOfficeHours.find {
            it.officeHours.first().position == form.initialPosition
        }?.officeHours?.first() ?: form.scheduleOfficeHours.first().officeHours.first()

        setInitialSchedule(officeHours.position, officeHours.name)
    }

    // Counts holiday entries across all groups.
    private fun totalOffDays(): Int? {
        return form.scheduleOfficeHours.sumOf { workHourForm ->
            workHourForm.officeHours.count { it.holiday }
        }
    }

    // For flexible schedules: the days between start and end when an end date is set, otherwise 7.
    // For other types: the non-holiday entries.
    private fun totalWorkingDays(): Int? {
        return if (viewType == WorkType.FLEXIBLE) {
            if (form.hasEffectiveEndDate) {
                daysBetween(startCalendar, endCalendar)
            } else 7
        } else {
            form.scheduleOfficeHours.sumOf { workHourForm ->
                workHourForm.officeHours.count { !it.holiday }
            }
        }
    }

    // Example: start on day-of-year 360 in a 365-day year, end on day 5 of the next year: 5 − 360
    // = −355, and the loop adds 365, giving 10.
    private fun daysBetween(start: Calendar, end: Calendar): Int {
        var days = end.get(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR)
        val cursor = start.clone() as Calendar
        while (cursor.get(Calendar.YEAR) < end.get(Calendar.YEAR)) {
            days += cursor.getActualMaximum(Calendar.DAY_OF_YEAR)
            cursor.add(Calendar.YEAR, 1)
        }
        return days
    }

    // Invalid input stops here, with the errors already shown on the fields.
    override fun onSaveClicked() {
        if (!validateInputs()) return
        // Without an enabled end date, any stored end date is cleared and the schedule is saved as
        // a pattern.
        if (isEffectiveEndDateEnabled()) {
            form.scheduleType = ScheduleType.FLEXIBLE.value
        } else {
            form.hasEffectiveEndDate = false
            form.effectiveEndDate = ""
            form.scheduleType = ScheduleType.PATTERN.value
        }

        form.lateToleranceMinutes = parseLateTolerance()
        form.scheduleViewType = viewType.value

        // Fixed and shift forms go to the presenter, chosen by whether the id is null; flexible
        // forms go to the plan screen with the old dates.
        if (viewType != WorkType.FLEXIBLE) {
            if (form.id == null) {
                presenter.showScheduleUpdated(form)
            } else {
                presenter.showScheduleCreated(form)
            }
        } else {
            analyticManager.logEvent(AnalyticsEvent.CLICK_ARRANGE_FLEXIBLE_SCHEDULE)
            startActivityForResult(
                CreateSchedulePlanActivity.buildIntent(
                    this,
                    ExtraSchedulePlan(
                        workScheduleForm = form,
                        oldStartDate = startDate,
                        oldEndDate = endDate,
                        workHours = workHours
                    )
                ),
                12
            )
        }
    }

    // Both checks always run, so both fields can show errors at once.
    private fun validateInputs(): Boolean {
        var valid = true
        if (!StringUtils.isValidName(vSchedule.edtName.text.toString())) {
            vSchedule.inputName.setInputError(getString(R.string.error_schedule_name_invalid))
            valid = false
        }
        // Tolerance is enforced only while its switch is on; unparsable text counts as 0 and
        // fails.
        if (vSchedule.switchLateTolerance.isChecked && parseLateTolerance() <= 0) {
            vSchedule.inputLateTolerance.setInputError(getString(R.string.error_late_tolerance_must_be_greater_than_zero))
            valid = false
        }
        return valid
    }

    // The list index chosen here is stored as initialPosition, and selectInitialSchedule compares
    // that value with group positions.
    override fun onInitialScheduleClicked() {
        val items = form.scheduleOfficeHours.map { it.officeHours.first().name }.toTypedArray()
        val builder = AlertDialog.Builder(this)
         builder.setTitle(R.string.label_select_initial_schedule)
        builder.setSingleChoiceItems(items, form.initialPosition) { dialog, position ->
            setInitialSchedule(position, items[position])
            dialog.cancel()
        }
        builder.setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.cancel() }
        val dialog = builder.create()
        dialog.overrideButtonColors(negative = R.color.greyDefault)
        dialog.show()
    }

    // The delete request fires only after confirmation and only when the schedule has an id.
    override fun onDeleteClicked() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.dialog_delete_schedule_message)
        builder.setPositiveButton(R.string.action_delete_schedule) { dialog, _ ->
            dialog.cancel()
            form.id?.let { presenter.showScheduleRemoved(it) }
        }
        builder.setNegativeButton(R.string.action_cancel) { dialog, _ -> dialog.cancel() }
        val dialog = builder.create()
        dialog.overrideButtonColors(R.color.redDefault, negative = R.color.greyDefault)
        dialog.show()
    }

    // Passes the current staff ids so the picker opens with them selected; the result returns
    // through request 11.
    override fun onAssignStaffClicked() {
        startActivityForResult(
            StaffSelectionActivity.createIntent(
                this,
                getString(R.string.label_assign_staff),
                form.userIds.toLongArray()
            ),
            11
        )
    }

    // The bottom sheet reports the chosen type back through onScheduleTypeSelected.
    override fun onScheduleTypeClicked() {
        ScheduleTypeBottomSheet.newInstance(viewType.value)
            .show(supportFragmentManager, "SCHEDULE_DIALOG")
    }

    // Zero staff shows the plain label; otherwise the count is formatted in, e.g. 3 gives the
    // "assign staff" count text for 3.
    private fun updateAssignStaffText() {
        val count = form.userIds.size
        vSchedule.txtAssignStaff.text = if (count == 0) {
            getString(R.string.label_assign_staff)
        } else {
            getString(R.string.formatter_assign_staff_count, count)
        }
    }

    // dateField is set before the dialog opens, because onDateSet and the min/max helpers read it.
    private fun showDatePicker(type: String) {
        dateField = type
        val datePickerDialog = when {
            type == "start_date" -> {
                 DatePickerDialog(
                    this,
                    this,
                    startCalendar.get(Calendar.YEAR),
                    startCalendar.get(Calendar.MONTH),
                    startCalendar.get(Calendar.DAY_OF_MONTH)
                )
            }
            else -> {
                DatePickerDialog(
                    this,
                    this,
                    endCalendar.get(Calendar.YEAR),
                    endCalendar.get(Calendar.MONTH),
                    endCalendar.get(Calendar.DAY_OF_MONTH)
                )
            }
        }
        // Limits apply only to flexible schedules with an end date; otherwise any date can be
        // picked.
        if (isEffectiveEndDateEnabled()) {
            datePickerDialog.datePicker.apply {
                minDate = getMinDateCalendar().timeInMillis
                maxDate = getMaxDateCalendar().timeInMillis
            }
        }
        datePickerDialog.show()
    }

    // Keeps the lazy end calendar in step after the form's end date changes.
    private fun syncEndCalendarWithForm() {
        endCalendar.time = DateUtils.parseDate(form.effectiveEndDate, "yyyy-MM-dd")
            ?: DateUtils.getDatePlusSevenDays(startCalendar)
    }

    // Enabling sets the end date from the start calendar, and disabling clears it; either way the
    // office hours are emptied, since a plan no longer fits the new range.
    private fun setEffectiveEndDateEnabled(enabled: Boolean) {
        form.effectiveEndDate = if (enabled) {
            DateUtils.formatDate(
                DateUtils.getDatePlusSevenDays(startCalendar),
                "yyyy-MM-dd"
            )
        } else {
            ""
        }
        form.scheduleOfficeHours = listOf()
        syncEndCalendarWithForm()
        updateEffectiveEndDateUi(enabled)
    }

    // Sets the form flag and the switch together, so isEffectiveEndDateEnabled and the form agree.
    private fun updateEffectiveEndDateUi(enabled: Boolean) {
        form.hasEffectiveEndDate = enabled
        vSchedule.switchEffectiveEndDate.isChecked = enabled
        vSchedule.edtEffectiveEndDate.setText(formatDisplayDate(form.effectiveEndDate))
        if (enabled) {
            vSchedule.setScheduleEndDatePickerVisibility(View.VISIBLE)
        } else {
            vSchedule.setScheduleEndDatePickerVisibility(View.GONE)
        }
    }

    override fun onEffectiveDateClicked() {
        showDatePicker("start_date")
    }

    override fun onEffectiveEndDateClicked() {
        showDatePicker("end_date")
    }

    // New schedules toggle at once; existing ones need confirmation first.
    override fun onSwitchEndDateClicked() {
        if (form.id == null) {
            setEffectiveEndDateEnabled(vSchedule.switchEffectiveEndDate.isChecked)
        } else {
            showEndDateChangeDialog()
        }
    }

    // The switch has already flipped when this runs, so its state is the requested value.
    private fun showEndDateChangeDialog() {
        val toggleState = vSchedule.switchEffectiveEndDate.isChecked
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.dialog_change_end_date_message)
        // dismiss() does not fire the cancel listener, so confirming keeps the new switch state.
        builder.setPositiveButton(R.string.action_reset_schedule) { dialog, _ ->
            dialog.dismiss()
            setEffectiveEndDateEnabled(toggleState)
        }
        builder.setNegativeButton(R.string.action_no) { dialog, _ -> dialog.cancel() }
        // The negative button calls cancel(), which runs this listener too, so both "no" and back
        // revert the switch.
        builder.setOnCancelListener { vSchedule.switchEffectiveEndDate.isChecked = !toggleState }
        val alertDialog = builder.create()
        alertDialog.overrideButtonColors(R.color.redDefault, negative = R.color.greyDefault)
        alertDialog.show()
    }

    // Turning tolerance off zeroes both the form value and the text; turning it on reads the
    // current text.
    override fun onLateToleranceToggled(tolerance: Boolean) {
        form.lateTolerance = tolerance
        if (tolerance) {
            form.lateToleranceMinutes = parseLateTolerance()
        } else {
            form.lateToleranceMinutes = 0
            vSchedule.edtLateTolerance.setText("0")
        }
        vSchedule.edtLateTolerance.isEnabled = tolerance
        vSchedule.switchLateTolerance.isChecked = tolerance
    }

    private fun groupWorkHours(workHours: List<WorkScheduleHoursJoin>): List<ScheduleOfficeHourForm> {
        // Sorts by start date, then working entries before holidays (false sorts first), then
        // times; only flexible schedules use the sorted list.
        val hours = workHours.sortedWith(compareBy(
            { it.repeatStartDate },
            { it.holiday },
            { it.workStart },
            { it.workEnd }
        ))

        // One group per repeatStartDate. Each group's position is the position of its first
        // item.
        return (if (viewType == WorkType.FLEXIBLE) hours else workHours).groupBy { it.repeatStartDate }.values.map { items ->
            val patterns = items.mapTo(arrayListOf()) {
                WorkHourPatternForm(
                    it.id,
                    it.name,
                    it.workHourId,
                    it.scheduleId,
                    it.workHourName,
                    it.position,
                    it.holiday,
                    checked = true
                )
            }
            // Each group comes from groupBy and holds at least one item, so first() has an
            // element.
            val itemPosition = patterns.first().position
            return@map ScheduleOfficeHourForm(officeHours = patterns, position = itemPosition)
        }
    }

    // Stores the position without checking it against the groups.
    private fun setInitialSchedule(position: Int, scheduleName: String) {
        form.initialPosition = position
        vSchedule.edtInitialSchedule.setText(scheduleName)
    }

    // Converts yyyy-MM-dd to the display form dd MMM yyyy.
    private fun formatDisplayDate(date: String?): String? {
        return DateUtils.convertDateFormat(
            date,
            "yyyy-MM-dd",
            "dd MMM yyyy"
        )
    }

    // Empty or non-numeric text, such as "", yields 0 instead of throwing.
    private fun parseLateTolerance(): Int {
        return try {
            vSchedule.edtLateTolerance.text.toString().toInt()
        } catch (ex: Exception) {
            0
        }
    }

    // Latest allowed day at 23:59:59: one day before the end when editing the start, and 30 days
    // after the start when editing the end.
    private fun getMaxDateCalendar(): Calendar {
        return Calendar.getInstance().apply {
            if (dateField == "start_date") {
                time = endCalendar.time
                add(Calendar.DAY_OF_MONTH, -1)
            } else {
                time = startCalendar.time
                add(Calendar.DAY_OF_MONTH, 30)
            }

            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
    }

    // Earliest allowed day at 00:00:00: 30 days before the end when editing the start, and one day
    // after the start when editing the end, giving a 1–30 day span.
    private fun getMinDateCalendar(): Calendar {
        return Calendar.getInstance().apply {
            if (dateField == "start_date") {
                time = endCalendar.time
                add(Calendar.DAY_OF_MONTH, -30)
            } else {
                time = startCalendar.time
                add(Calendar.DAY_OF_MONTH, 1)
            }

            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
    }

    // Reads the switch itself rather than form.hasEffectiveEndDate.
    private fun isEffectiveEndDateEnabled(): Boolean {
        return viewType == WorkType.FLEXIBLE && switchEffectiveEndDate.isChecked
    }

    // Called on binding existing schedules and after plan results; these values become the old
    // dates passed to the plan screen.
    private fun captureOriginalDates() {
        startDate = form.effectiveDate
        endDate = form.effectiveEndDate
    }

    // Flexible takes precedence, so an edited flexible schedule still shows the plan label.
    private fun resolveSaveButtonLabel(): Int {
        return when {
            viewType == WorkType.FLEXIBLE -> R.string.action_plan_schedule
            form.id == null -> R.string.action_save
            else -> R.string.action_save_changes
        }
    }

    // Unknown or missing values default to FIXED.
    private fun resolveViewType(workScheduleForm: WorkScheduleForm): WorkType {
        return WorkType.fromValue(workScheduleForm.scheduleViewType) ?: WorkType.FIXED
    }

    // Holidays appear only for non-flexible schedules with at least one off day; otherwise only
    // the working-day count is shown.
    private fun buildWorkHoursSummary(): String {
        return if (totalOffDays() != 0 && viewType != WorkType.FLEXIBLE) {
            getString(
                R.string.formatter_days_holidays,
                totalWorkingDays(),
                totalOffDays()
            )
        } else {
            getString(R.string.formatter_days, totalWorkingDays())
        }
    }

    // The progress helpers need the buttons bound before setLoading can show progress on them.
    private fun initProgressButtons() {
        vSchedule.setListener(this)
        bindProgressButton(vSchedule.btnSave)
        bindProgressButton(vSchedule.btnDelete)
    }

    private fun setupAdminTourGuide() {
        // Posting waits until the toolbar's queue runs, after the views are set up, before the
        // tour callback checks the type.
        toolbar.post {
            adminTourManager.trackActionWithCallback(this@CreateScheduleActivity) {
                val isFlexible = vSchedule?.viewType == WorkType.FLEXIBLE
                if (isFlexible) {
                    adminTourManager.trackScreenResumed(this@CreateScheduleActivity)
                }
            }
        }
    }

    // A null form still puts the extra; readExtras then falls back to its default form.
    companion object {
        private const val INTENT_EXTRA_EDIT = "edit"

        fun createIntent(context: Context, form: WorkScheduleForm? = null): Intent =
            Intent(context, CreateScheduleActivity::class.java).apply {
                putExtra(INTENT_EXTRA_EDIT, form)
            }
    }
}
