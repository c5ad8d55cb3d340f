/*
 * Lets an admin choose which work hours apply to each day of a schedule plan, then saves the plan
 * and hands it on to staff assignment. readExtras must run first: it fills form, the effective and
 * old date ranges and the sorted hours that initViews passes to showWorkHours. showWorkHours
 * rebuilds defaultWorkHourMap on every call, but it builds the day list and views only once,
 * either fresh from the date range or by realigning the saved days to the new range. Tapping a day
 * opens WorkHoursPickerDialog, and onApply writes the choice back into scheduleOfficeHours. The
 * assign button filters the checked hours into form and asks the presenter to save or update it.
 * Results come back through setLoading, showErrorMessage and showWorkSchedules; the last copies
 * the returned ids into form and opens AssignStaffActivity, whose OK result finishes this screen
 * with resultIntent.
 */
package co.sylenex.attendance.presentation.createscheduleplan

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.CyclicIterable
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.dashIfEmpty
import co.sylenex.attendance.ext.openGuidebookSchedule
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.tour.ActivityTracker
import co.sylenex.attendance.data.dto.ExtraSchedulePlan
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.data.dto.ScheduleOfficeHourForm
import co.sylenex.attendance.data.dto.WorkHourPatternForm
import co.sylenex.attendance.data.dto.WorkScheduleForm
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.presentation.assignstaff.AssignStaffActivity
import co.sylenex.attendance.presentation.createworkhours.CreateWorkHoursActivity
import co.sylenex.attendance.util.ui.recyclerview.ItemDecorationWithCallback
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.android.AndroidInjection
import com.github.florent37.tutoshowcase.TutoShowcase
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_create_schedule_plan.*

class CreateSchedulePlanActivity :
        BaseMvpActivity<CreateSchedulePlanPresenter2, CreateSchedulePlanView>(),
        CreateSchedulePlanView,
        ScheduleAdapter.OfficeHourClickListener,
        View.OnClickListener,
        WorkHoursPickerDialog.Listener,
        TutoShowcase.Listener {

    companion object {
        private const val KEY_EXTRA_SCHEDULE_PLAN = "extra_schedule_plan"
        private const val KEY_EXTRA_FLEXIBLE_HAS_CREATED = "extra_flexible_has_created"
        private const val KEY_EXTRA_FORM_SCHEDULE_PLAN = "extra_form_schedule_plan"
        private const val KEY_HAS_PUBLISHED = "has_published"
        private const val TAG_WORK_HOUR_PICKER_DIALOG = "work_hour_picker_dialog"
        /**
         * Request codes for startActivityForResult, matched in onActivityResult.
         */
        private const val REQUEST_REFRESH_SCHEDULE = 10
        private const val REQUEST_ASSIGN_STAFF = 11
        /**
         * These two are compared as action codes in setLoading, showErrorMessage and
         * trackCreateNewSchedule, to pick out the schedule submit calls from other loading.
         */
        private const val REQUEST_CREATE_WORK_SCHEDULE = 201
        private const val REQUEST_VALIDATION_WORK_SCHEDULE = 202

        /**
         * Index into schedule_work_hour_color_codes reserved for holiday hours; non-holiday hours
         * use indices 0 through COLOR_CODE_RANGE_END.
         */
        private const val HOLIDAY_INDEX = 9
        private const val COLOR_CODE_RANGE_END = 8

        /**
         * Only the plan extra is written, and readExtras fails without it.
         */
        fun buildIntent(context: Context, extraSchedulePlan: ExtraSchedulePlan): Intent {
            return Intent(context, CreateSchedulePlanActivity::class.java).apply {
                putExtra(KEY_EXTRA_SCHEDULE_PLAN, extraSchedulePlan)
            }
        }
    }

    // Drives the first-run tour that highlights the first day row.
    @Inject lateinit var adminTourManager: ActivityTracker

    private lateinit var adapter: ScheduleAdapter
    // Plan being edited. A null id means it is not saved yet, which picks save over update and
    // enables the tour.
    private lateinit var form: WorkScheduleForm
    private lateinit var effectiveStartDate: Calendar
    private lateinit var effectiveEndDate: Calendar
    // Range the saved days were built for. When the extras lack it, these point at the same
    // Calendar objects as the effective dates, so every date step below works on clones.
    private lateinit var oldStartDate: Calendar
    private lateinit var oldEndDate: Calendar
    private var hasEndDate = false
    private var isViewOnly = false
    // One entry per day shown in the list. Each entry's id is its index, which is also the picker
    // id that onApply gets back.
    private lateinit var scheduleOfficeHours: List<ScheduleOfficeHourForm>
    private var isInitialized = false
    private var isLocked = false

    private var workHours: List<WorkHour> = emptyList()
    // Work hour templates keyed by id, in the sorted order from readExtras, and the picker lists
    // them in this order. Hours without an id are left out.
    private var defaultWorkHourMap: LinkedHashMap<Long?, WorkHourPatternForm> = linkedMapOf()
    // Collects the extras returned to the caller across showWorkSchedules, the assign staff result
    // and back presses.
    private val resultIntent = Intent()

    override fun getLayoutResId(): Int {
        return R.layout.activity_create_schedule_plan
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun showErrorMessage(errorCode: Int, message: String) {
        // Runs the view interface's showErrorMessage rather than the base activity's, then
        // restores touch and the assign button.
        super<CreateSchedulePlanView>.showErrorMessage(errorCode, message)
        // The argument is the same value setLoading passes once loading ends.
        setTouchBlocked(true)
        if (errorCode == REQUEST_CREATE_WORK_SCHEDULE || errorCode == REQUEST_VALIDATION_WORK_SCHEDULE) {
            // Only the two submit actions put the button into progress, so only they restore its
            // label.
            btnAssignEmployee.hideProgress(R.string.action_assign_employee)
        }
        showTopToast(message)
    }

    override fun readExtras(bundle: Bundle?) {
        // Both a missing bundle and a missing plan extra end the screen with an exception here.
        if (bundle == null) throw IllegalStateException("Received null extras")
        val extra = bundle.getParcelable<ExtraSchedulePlan>(KEY_EXTRA_SCHEDULE_PLAN)!!
        form = extra.workScheduleForm
        // Dates are expected as yyyy-MM-dd, such as 2024-03-01. An unparseable value becomes the
        // current moment, time of day included.
        effectiveStartDate = parseDateOrToday(form.effectiveDate)
        effectiveEndDate = parseDateOrToday(form.effectiveEndDate)
        hasEndDate = form.hasEffectiveEndDate
        isViewOnly = extra.isViewMode
        oldStartDate = extra.oldStartDate?.let(::parseDateOrToday) ?: effectiveStartDate
        oldEndDate = extra.oldEndDate?.let(::parseDateOrToday) ?: effectiveEndDate
        // Working hours come first and holidays last, since false sorts before true. Ties go by
        // start time, then end time, with nulls first as compareBy orders them.
        workHours =
                extra.workHours.sortedWith(
                        compareBy({ it.holiday }, { it.workStart }, { it.workEnd }),
                )
    }

    override fun onDismissed() {
        isLocked = false
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Only this first showWorkHours call builds the days and views.
        showWorkHours(workHours)
    }

    override fun showWorkSchedules(
            schedules: List<ScheduleOfficeHour>,
            actionCode: Int,
    ) {
        trackCreateNewSchedule(actionCode)
        setTouchBlocked(true)
        btnAssignEmployee.hideProgress(getString(R.string.action_assign_employee))

        // Returned schedules carry only a work hour id, so holiday and color are looked up from
        // the current templates. Ids missing from the map get false and null.
        for (item in schedules) {
            val workHour = defaultWorkHourMap[item.workHourId]
            item.holiday = workHour?.holiday ?: false
            item.colorId = workHour?.colorId
        }

        // Positions match what submitSchedule wrote: each day's list index when there is an end
        // date, and the day-of-week position otherwise. Each group therefore holds one day's
        // hours.
        val schedulesByDate = schedules.groupBy { it.position }

        for (officeHourForm in form.scheduleOfficeHours) {
            for ((index, workHourForm) in officeHourForm.officeHours.withIndex()) {
                // The index-th returned schedule of a day is matched to the index-th form hour of
                // that day, so both lists must keep the same order. Form hours with no match keep
                // their ids.
                schedulesByDate[officeHourForm.position]
                    ?.get(index)
                    ?.let { schedule ->
                        workHourForm.id = schedule.id
                        workHourForm.attendanceScheduleId = schedule.scheduleId
                    }
            }
        }

        // first() throws on an empty result, and a missing schedule id is sent on as 0.
        val scheduleId = schedules.first().scheduleId ?: 0L
        // The result is set before staff assignment opens, so the caller gets the saved form with
        // its new ids even if that screen is cancelled.
        resultIntent.putExtra(KEY_EXTRA_FLEXIBLE_HAS_CREATED, true)
        resultIntent.putExtra(KEY_EXTRA_FORM_SCHEDULE_PLAN, form)
        setResult(Activity.RESULT_OK, resultIntent)

        // Once set, the next assign tap goes through the confirm dialog and updateWorkSchedule.
        if (form.id == null) form.id = scheduleId

        // Its OK result is handled in onActivityResult, which finishes this screen.
        startActivityForResult(
                AssignStaffActivity.createIntent(
                        this,
                        scheduleId,
                        schedules,
                        hasEndDate,
                ),
                REQUEST_ASSIGN_STAFF,
        )
    }

    override fun setLoading(actionCode: Int, isLoading: Boolean) {
        if (actionCode == REQUEST_CREATE_WORK_SCHEDULE ||
                        actionCode == REQUEST_VALIDATION_WORK_SCHEDULE
        ) {
            btnAssignEmployee.isEnabled = !isLoading
            // setTouchBlocked receives the inverse of isLoading, so touches are blocked while the
            // button is disabled.
            setTouchBlocked(!isLoading)
            // The progress is cleared by showWorkSchedules or showErrorMessage, not here.
            if (isLoading) btnAssignEmployee.showProgress(SubmittingButtonStyle.INSTANCE)
        }
    }

    override fun showWorkHours(workHours: List<WorkHour>) {
        // Created anew on each call and built over 0..COLOR_CODE_RANGE_END, which is nine values.
        // Non-holiday hours draw their color index from it.
        val scheduleColorIndexProvider = CyclicIterable(IntRange(0, COLOR_CODE_RANGE_END).toList())

        // Rebuilt from scratch so that only hours in this list remain.
        defaultWorkHourMap.clear()
        workHours.forEach { workHour ->
            val time =
                    when {
                        workHour.holiday -> "-"
                        else -> formatTimeRange(workHour.workStart, workHour.workEnd)
                    }
            val colorId =
                    if (workHour.holiday) HOLIDAY_INDEX
                    else scheduleColorIndexProvider.iterator().next()
            // The typed array is obtained and recycled for each hour. The form's colorId stores
            // the resolved color value, falling back to 0, not the index.
            val colors = getWorkHourColors()
            val color = colors.getColor(colorId, 0)
            colors.recycle()

            val existing =
                    WorkHourPatternForm(
                            name = workHour.name ?: "",
                            detail = time,
                            attendanceOfficeHourId = workHour.id,
                            holiday = workHour.holiday,
                            checked = false,
                            colorId = color,
                    )
            // Keyed by id, so a later hour with the same id replaces an earlier one but keeps the
            // first one's place in the LinkedHashMap.
            workHour.id?.let { id -> defaultWorkHourMap[id] = existing }
        }

        // Days and views are built only on the first load. Later calls only refresh the map used
        // by the picker and showWorkSchedules.
        if (!isInitialized) {
            loadScheduleOfficeHours()
            isInitialized = true
        }
    }

    override fun onCreateWorkHourRequested() {
        // On OK, onActivityResult asks the presenter to reload data, so new hours can reach the
        // picker.
        startActivityForResult(
                CreateWorkHoursActivity.newIntent(this),
                REQUEST_REFRESH_SCHEDULE,
        )
    }

    override fun onOfficeHourClicked(officeHour: ScheduleOfficeHourForm) {
        showWorkHourPicker(officeHour)
    }

    override fun onApply(officeHourId: Int, officeHour: List<WorkHourPatternForm>) {
        // officeHourId is the day's list index, passed to the picker as pickerId. The chosen hours
        // replace that day's list wholesale.
        scheduleOfficeHours[officeHourId].officeHours = officeHour
        adapter.submitSchedules(scheduleOfficeHours)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnAssignEmployee) {
            // If refreshAndValidate returns false, nothing is submitted.
            if (adapter.refreshAndValidate().not()) return
            // A saved plan asks for confirmation before it is updated, and a new one is saved
            // straight away.
            if (form.id == null) submitSchedule() else showSubmitConfirmDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_guidebook, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter so the RecyclerView drops its reference to it as the activity goes
        // away.
        rvSchedulePlan.adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The guidebook item is also passed on to super.
        if (item.itemId == R.id.action_guidebook) openGuidebookSchedule()
        return super.onOptionsItemSelected(item)
    }

    override fun onCompleted() {
        // Locks back navigation until the tour reports onDismissed.
        isLocked = true
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // View-only mode gets the work days title, and setupViews also hides the assign button.
        title =
                if (isViewOnly) {
                    getString(R.string.label_work_days)
                } else {
                    getString(R.string.label_schedule_planning)
                }
    }

    private fun setupViews() {
        setupToolbar()
        setupAssignButton()
        // The adapter must exist before the tour check runs and before onApply or onClick use it.
        setupRecyclerView()

        if (isViewOnly) {
            btnAssignEmployee.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        adapter = ScheduleAdapter(this, isViewOnly)
        adapter.submitSchedules(scheduleOfficeHours)
        rvSchedulePlan.adapter = adapter
        // The decoration asks the adapter which positions are headers.
        rvSchedulePlan.addItemDecoration(
                ItemDecorationWithCallback(rvSchedulePlan) {
                    adapter.isScheduleHeader(it)
                },
        )
        // The tour runs only for plans that are not saved yet.
        if (form.id == null) showAdminTour()
    }

    private fun setupAssignButton() {
        btnAssignEmployee.setOnClickListener(this)
        // Binds the button for the progress calls in setLoading, showWorkSchedules and
        // showErrorMessage.
        bindProgressButton(btnAssignEmployee)
    }

    private fun loadScheduleOfficeHours() {
        // An empty saved list means a new plan. Otherwise the saved days are realigned to the
        // current range.
        scheduleOfficeHours =
                if (form.scheduleOfficeHours.isEmpty()) {
                    buildDefaultOfficeHours()
                } else {
                    buildExistingOfficeHours()
                }
        // Day ids are reset to list indexes, which the picker and onApply rely on.
        scheduleOfficeHours.forEachIndexed { index, officeHour ->
            officeHour.id = index
            officeHour.officeHours.forEach { forOfficeHour ->
                defaultWorkHourMap[forOfficeHour.attendanceOfficeHourId]?.let { defaultWorkHour ->
                    forOfficeHour.position = officeHour.position
                    forOfficeHour.detail = defaultWorkHour.detail
                    forOfficeHour.colorId = defaultWorkHour.colorId
                }
            }
        }
        // Views are built here, after the day list exists, and so only once.
        setupViews()
    }

    private fun buildDefaultOfficeHours(): MutableList<ScheduleOfficeHourForm> {
        // Works on a clone so effectiveStartDate is not moved.
        val calendar = effectiveStartDate.clone() as Calendar
        val officeHours = mutableListOf<ScheduleOfficeHourForm>()

        if (hasEndDate) {
            // The range is inclusive and compared by instant. A start of 1 Mar and an end of 3 Mar
            // give three days, while a start with a later time of day than an end on the same date
            // gives none.
            while (calendar <= effectiveEndDate) {
                officeHours += createOfficeHourForDate(calendar)
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
        } else {
            // Without an end date the plan is a weekly template. The calendar moves to the Monday
            // of its current week, which follows the locale's first day of week, and Monday
            // through Sunday are added.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            repeat(7) {
                officeHours += createOfficeHourForDate(calendar)
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
        }

        return officeHours
    }

    private fun buildExistingOfficeHours(): MutableList<ScheduleOfficeHourForm> {
        // A new list over the same day objects, so the relabelling below edits the saved entries
        // in place.
        val officeHours = form.scheduleOfficeHours.toMutableList()
        val calendar = oldStartDate.clone() as Calendar

        if (hasEndDate) {
            // Dated plans gain or lose days at either end, while weekly plans are only reordered
            // and relabelled.
            adjustDatesToRange(calendar, officeHours)
        } else {
            shiftToStartOfWeek(calendar, officeHours)
        }

        return officeHours
    }

    // Grows or trims the saved days so they cover the new effective date range.
    private fun adjustDatesToRange(
            calendar: Calendar,
            officeHours: MutableList<ScheduleOfficeHourForm>,
    ) {
        // Saved days are first relabelled in order from the old start date. Days are then added or
        // removed at the edges.
        updateOfficeHourDates(calendar, officeHours)

        if (effectiveStartDate < oldStartDate) {
            // Prepends one empty day for each date from the new start up to the day before the old
            // start.
            addDaysBefore(effectiveStartDate.clone() as Calendar, officeHours)
        }

        if (effectiveEndDate > oldEndDate) {
            val calendarForEnd = oldEndDate.clone() as Calendar
            var insertIndex = officeHours.size
            // Appends empty days for each date after the old end, up to and including the new end.
            while (calendarForEnd < effectiveEndDate) {
                calendarForEnd.add(Calendar.DAY_OF_YEAR, 1)
                officeHours.add(insertIndex++, createOfficeHourForDate(calendarForEnd))
            }
        }

        if (effectiveStartDate > oldStartDate) {
            // Counts the days to drop from the front by day of year, adding the year's length
            // across one year boundary. An old start of 30 Dec 2023 (day 364) and a new start of 2
            // Jan 2024 (day 2) give 2 - 364 + 365 = 3, which drops 30 Dec, 31 Dec and 1 Jan.
            var daysToRemove =
                    effectiveStartDate.get(Calendar.DAY_OF_YEAR) -
                            oldStartDate.get(Calendar.DAY_OF_YEAR)
            if (effectiveStartDate.get(Calendar.YEAR) > oldStartDate.get(Calendar.YEAR)) {
                daysToRemove += oldStartDate.getActualMaximum(Calendar.DAY_OF_YEAR)
            }
            repeat(daysToRemove) { officeHours.removeAt(0) }
        }

        if (effectiveEndDate < oldEndDate) {
            // Same count for the end. An old end of 2 Jan 2024 (day 2) and a new end of 30 Dec
            // 2023 (day 364) give 2 - 364 + 365 = 3 days removed from the back.
            var daysToRemove =
                    oldEndDate.get(Calendar.DAY_OF_YEAR) - effectiveEndDate.get(Calendar.DAY_OF_YEAR)
            if (oldEndDate.get(Calendar.YEAR) > effectiveEndDate.get(Calendar.YEAR)) {
                daysToRemove += effectiveEndDate.getActualMaximum(Calendar.DAY_OF_YEAR)
            }
            repeat(daysToRemove) { officeHours.removeAt(officeHours.lastIndex) }
        }
    }

    private fun shiftToStartOfWeek(
            calendar: Calendar,
            officeHours: MutableList<ScheduleOfficeHourForm>,
    ) {
        // Sorts by position, then moves the lowest-position day to the end before relabelling from
        // Monday, so that day takes the last label.
        val sortedHours = officeHours.sortedWith(DateComparator()).toMutableList()
        sortedHours.add(sortedHours.removeAt(0))
        officeHours.clear()
        // sortedHours holds the same objects that are now in officeHours, so relabelling it
        // updates the returned list.
        officeHours.addAll(sortedHours)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        updateOfficeHourDates(calendar, sortedHours)
    }

    private fun addDaysBefore(
            calendar: Calendar,
            officeHours: MutableList<ScheduleOfficeHourForm>,
    ) {
        var itemsAdded = 0
        while (calendar < oldStartDate) {
            // itemsAdded keeps the new days in date order at the front.
            officeHours.add(itemsAdded++, createOfficeHourForDate(calendar))
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    // Advances the given calendar one day per entry, so the caller's calendar ends one day past
    // the last entry.
    private fun updateOfficeHourDates(calendar: Calendar, officeHours: List<ScheduleOfficeHourForm>) {
        officeHours.forEach { officeHour ->
            officeHour.name = formatDate(calendar)
            officeHour.position = DateUtils.getIsoDayOfWeek(calendar)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    private fun createOfficeHourForDate(calendar: Calendar): ScheduleOfficeHourForm {
        // New days start with no hours selected.
        return ScheduleOfficeHourForm(
                name = formatDate(calendar),
                position = DateUtils.getIsoDayOfWeek(calendar),
                officeHours = emptyList(),
        )
    }

    private fun formatDate(calendar: Calendar): String {
        // Dated plans show a three-letter day name with the full date, and weekly plans show only
        // the day name. substring(0, 3) needs a day name of at least three characters.
        return if (hasEndDate) {
            val dayName = DateUtils.getDayName(calendar)
            val formattedDate = DateUtils.formatDate(calendar.time, "dd MMM yyyy")
            getString(
                    R.string.formatter_split_commas,
                    dayName.substring(0, 3),
                    formattedDate,
            )
        } else {
            DateUtils.getDayName(calendar)
        }
    }

    // Inside this method, form is the tapped day, not the plan field.
    private fun showWorkHourPicker(form: ScheduleOfficeHourForm) {
        // The picker gets a copy of every template, stamped with this day's position, not just the
        // hours already on the day.
        val workHours =
                defaultWorkHourMap.values.map { it.copy().also { workHour -> workHour.position = form.position } }
        // Hours already on the day pass their ids and checked state to the matching copy. Day
        // hours whose template is gone are not offered.
        workHours.forEach { workHour ->
            form.officeHours
                    .firstOrNull {
                        it.attendanceOfficeHourId == workHour.attendanceOfficeHourId
                    }
                    ?.let { matched ->
                        workHour.id = matched.id
                        workHour.attendanceScheduleId = matched.attendanceScheduleId
                        workHour.checked = matched.checked
                    }
        }

        // If a picker is already showing under this tag, no second one opens, for example on a
        // double tap.
        supportFragmentManager.takeIf {
            it.findFragmentByTag(TAG_WORK_HOUR_PICKER_DIALOG) == null
        }?.let {
            // pickerId is the day's index, which onApply uses to write the choice back.
            WorkHoursPickerDialog.newInstance(
                            pickerId = form.id,
                            title = form.name.dashIfEmpty(),
                            items = workHours,
                    )
                    .show(it, TAG_WORK_HOUR_PICKER_DIALOG)
        }
    }

    private fun showSubmitConfirmDialog() {
        AlertDialog.Builder(this)
                .apply {
                    setMessage(R.string.dialog_submit_schedule_plan)
                    // Confirming closes the dialog and submits, while cancel only closes it.
                    setPositiveButton(R.string.action_yes_continue) { dialog, _ ->
                        dialog.cancel()
                        submitSchedule()
                    }
                    setNegativeButton(R.string.action_cancel, CancelDialogClickListener.INSTANCE)
                }
                .create()
                .apply {
                    overrideButtonColors(
                            R.color.redDefault,
                            negative = R.color.greyDefault,
                    )
                }
                .show()
    }

    private fun getWorkHourColors(): TypedArray {
        // The caller must recycle the returned array, as showWorkHours does.
        return resources.obtainTypedArray(R.array.schedule_work_hour_color_codes)
    }

    private fun formatTimeRange(startTime: String?, endTime: String?): String {
        return getString(
                R.string.formatter_split_dash,
                DateUtils.formatTimeOnly(startTime),
                DateUtils.formatTimeOnly(endTime),
        )
    }

    private fun parseDateOrToday(value: String): Calendar {
        return DateUtils.parseCalendar(value, "yyyy-MM-dd")
                ?: Calendar.getInstance()
    }

    private fun submitSchedule() {
        analyticManager.logEvent(
                AnalyticsEvent.CLICK_ASSIGN_STAFF_TO_FLEXIBLE_SCHEDULE,
        )

        // Each day keeps only its checked hours and is rebuilt into a new day form. These replace
        // scheduleOfficeHours, so unchecked choices are gone after a submit.
        scheduleOfficeHours =
                scheduleOfficeHours.mapIndexed { position, scheduleOfficeHourForm ->
                    val officeHours =
                            ArrayList<WorkHourPatternForm>()
                                    .apply {
                                        scheduleOfficeHourForm.officeHours
                                                .filter(WorkHourPatternForm::checked)
                                                .forEach(::add)
                                    }
                                    .also { hours ->
                                        if (hasEndDate) hours.forEach { it.position = position }
                                    }

                    ScheduleOfficeHourForm(
                            id = scheduleOfficeHourForm.id,
                            name = scheduleOfficeHourForm.name,
                            position = officeHours.first().position,
                            officeHours = officeHours,
                    )
                }
        form.scheduleOfficeHours = scheduleOfficeHours

        // form.id is set after the first save by showWorkSchedules, so later submits go to update.
        if (form.id == null) presenter.saveWorkSchedule(form)
        else presenter.updateWorkSchedule(scheduleId = form.id!!, body = form)
    }

    private fun trackCreateNewSchedule(actionCode: Int) {
        // Only the create action is logged, not the validation action.
        if (actionCode == REQUEST_CREATE_WORK_SCHEDULE) {
            analyticManager.logEvent(AnalyticsEvent.CREATE_NEW_SCHEDULE)
        }
    }

    private fun showAdminTour() {
        // There is no tour when the list has one row or fewer.
        if (adapter.itemCount <= 1) return
        // The first row's view holder exists only after layout, so the tour waits for one layout
        // pass when needed.
        if (rvSchedulePlan.isLayoutRequested || !ViewCompat.isLaidOut(rvSchedulePlan)) {
            rvSchedulePlan.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                        ) {
                            // The listener removes itself before starting the tour, so it fires
                            // only once.
                            v.removeOnLayoutChangeListener(this)
                            trackFirstScheduleItem()
                        }
                    },
            )
        } else {
            trackFirstScheduleItem()
        }
    }

    private fun trackFirstScheduleItem() {
        // This is null if row 0 has no view holder, and it is passed on as is.
        val firstScheduleItem = rvSchedulePlan.findViewHolderForAdapterPosition(0)?.itemView
        adminTourManager.trackViewClick(this, firstScheduleItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. Assign staff forwards KEY_HAS_PUBLISHED, default false,
        // along with the extras set in showWorkSchedules.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Reloads after new work hours were created.
            REQUEST_REFRESH_SCHEDULE -> presenter.loadData()
            REQUEST_ASSIGN_STAFF -> {
                // This screen closes right after, with the extras already held in resultIntent.
                resultIntent.putExtra(
                        KEY_HAS_PUBLISHED,
                        data?.getBooleanExtra(KEY_HAS_PUBLISHED, false) ?: false,
                )
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // While isLocked (set by onCompleted, cleared by onDismissed), back presses are ignored and no result is
        // written.
        if (isLocked) return
        // Leaving without a submit still returns OK with the current days, including picker
        // choices that were never submitted.
        form.scheduleOfficeHours = scheduleOfficeHours
        resultIntent.putExtra(KEY_EXTRA_FORM_SCHEDULE_PLAN, form)
        setResult(Activity.RESULT_OK, resultIntent)
        super.onBackPressed()
        finish()
    }

    private class DateComparator : Comparator<ScheduleOfficeHourForm> {
        override fun compare(o1: ScheduleOfficeHourForm?, o2: ScheduleOfficeHourForm?): Int {
            // Orders days by position. compareValues puts a null day or a null position first.
            return compareValues(o1?.position, o2?.position)
        }
    }

    private class CancelDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }

        companion object {
            /**
             * Shared listener, since cancelling is the whole negative action.
             */
            val INSTANCE = CancelDialogClickListener()
        }
    }

    // Passed to showProgress in setLoading to set how the button looks during progress.
    private class SubmittingButtonStyle : (ProgressParams) -> Unit {
        override fun invoke(params: ProgressParams) {
            applySubmittingStyle(params)
        }

        private fun applySubmittingStyle(params: ProgressParams) {
            params.apply {
                // Shows the submitting label with a white progress indicator while the submit
                // runs.
                buttonTextRes = R.string.state_submitting
                progressColorRes = R.color.white
            }
        }

        companion object {
            val INSTANCE = SubmittingButtonStyle()
        }
    }

}
