/*
 * Shows one work schedule and lets the user change its assigned staff and save it, with the screen
 * split by schedule type (fixed, shift or flexible). readExtras builds the working form copy and
 * resolves the type, and initViews asks the presenter to load data before the views are bound.
 * Results come back through the view callbacks, which fill the shared fields form, workHours,
 * flexibleWorkHours and userSchedules. showWorkHours must deliver a non-empty list before the
 * schedule is requested by id, and coloring in showWorkSchedule only uses work hours already
 * stored. Saving takes one of two presenter paths depending on the type.
 */
package co.sylenex.attendance.presentation.workscheduledetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.CyclicIterable
import co.sylenex.attendance.ext.openGuidebookSchedule
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.data.dto.ExtraSchedulePlan
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.data.dto.ScheduleOfficeHourForm
import co.sylenex.attendance.data.dto.UserScheduleForm
import co.sylenex.attendance.data.dto.WorkHourPatternForm
import co.sylenex.attendance.data.dto.WorkScheduleForm
import co.sylenex.attendance.data.dto.WorkType
import co.sylenex.attendance.data.entity.remote.WorkScheduleResource
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.model.WorkScheduleHoursJoin
import co.sylenex.attendance.presentation.assignstaff.AssignStaffActivity
import co.sylenex.attendance.presentation.createscheduleplan.CreateSchedulePlanActivity
import co.sylenex.attendance.presentation.staffselection.StaffSelectionActivity
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.android.AndroidInjection
import java.util.Date

/**
 * Acts as its own click listener, so every clickable view is routed through onClick.
 */
class WorkScheduleDetailActivity :
        BaseMvpActivity<WorkScheduleDetailPresenterContract, WorkScheduleDetailView>(),
        WorkScheduleDetailView,
        View.OnClickListener {

    companion object Navigator {
        /**
         * A null form is allowed; readExtras then falls back to an empty form.
         */
        fun createIntent(context: Context, form: WorkScheduleForm?): Intent {
            return Intent(context, WorkScheduleDetailActivity::class.java).also {
                it.putExtra(EXTRA_DETAIL, form)
            }
        }

        private const val EXTRA_DETAIL = "extra_detail"

        /**
         * Request code for the staff picker used by non-flexible schedules.
         */
        private const val REQC_STAFF_SCHEDULE = 101
        private const val WORK_DAY_DIALOG_TAG = "work_hours_pattern_dialog"
        /**
         * Besides being the AssignStaff request code, this value is also the code checked in
         * setLoading and showErrorMessage to drive the save button's progress state.
         */
        private const val REQC_WORK_HOUR = 102
    }

    private lateinit var scheduleType: WorkType
    /**
     * Kept as parsed from the extras, while form receives the user's changes.
     */
    private lateinit var defaultForm: WorkScheduleForm
    private lateinit var form: WorkScheduleForm

    /**
     * Filled by showWorkSchedule, then replaced by the list returned from AssignStaffActivity.
     */
    private var flexibleWorkHours: List<ScheduleOfficeHour> = emptyList()
    private var workHours: List<WorkHour> = emptyList()
    /**
     * Set only from a REQC_WORK_HOUR result, and sent by saveForm for flexible schedules.
     */
    private var userSchedules: List<UserScheduleForm> = emptyList()
    /**
     * Stays 0 when the form has no id.
     */
    private var scheduleId: Long = 0

    private fun loadColorCodes(): TypedArray {
        return resources.obtainTypedArray(R.array.schedule_work_hour_color_codes)
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_work_schedule_detail
    }

    override fun readExtras(extras: Bundle?) {
        // With no extra, the default form's effective date is today's date in "dd MMM yyyy".
        defaultForm = extras?.getParcelable(EXTRA_DETAIL) ?: WorkScheduleForm().also {
            it.effectiveDate = DateUtils.formatDate(Date(), "dd MMM yyyy")
        }
        // Edits go to this copy, so defaultForm is left as received.
        form = defaultForm.copy()
        // An unknown or missing view type falls back to FIXED.
        scheduleType = WorkType.fromValue(form.scheduleViewType) ?: WorkType.FIXED
    }

    override fun initViews(savedInstanceState: Bundle?) {
        scheduleId = form.id?.toLong() ?: 0

        presenter.loadWorkSchedule()

        setupToolbar()
        bindForm()
        setupClickListeners()
    }

    private fun buildWorkDaysText(): String {
        // Flexible schedules never show holidays. For others, one group with 5 non-holiday and 2
        // holiday entries gives formatter_days_holidays with 5 and 2, and 0 holidays gives
        // formatter_days with 5.
        return if (totalOffDays() == 0 || scheduleType == WorkType.FLEXIBLE) {
            getString(R.string.formatter_days, totalWorkingDays())
        } else {
            getString(
                    R.string.formatter_days_holidays,
                    totalWorkingDays(),
                    totalOffDays()
            )
        }
    }

    private fun totalOffDays() = form.scheduleOfficeHours
            .sumOf { it.officeHours.count { day -> day.holiday } }

    /**
     * Flexible schedules take the stored count; the others count non-holiday entries across all
     * office-hour groups.
     */
    private fun totalWorkingDays() = if (scheduleType == WorkType.FLEXIBLE) {
        form.workingDaysCount
    } else {
        form.scheduleOfficeHours
            .sumOf { it.officeHours.count { day -> !day.holiday } }
    }

    /**
     * Null becomes an empty list, which shows the plain label; three ids show the count formatter
     * with 3.
     */
    private fun updateAssignedStaff(staffIds: LongArray?) {
        form.userIds = staffIds?.toList() ?: emptyList()
        val staffIdList = form.userIds

        findViewById<TextView>(ViewIds.txtAssignStaff).text = when {
            staffIdList.isEmpty() -> getString(R.string.label_assign_staff)
            else -> getString(R.string.formatter_assign_staff_count, staffIdList.size)
        }
    }

    private fun openWorkHoursEditor() {
        // Flexible schedules open the plan screen read-only and expect no result; the others edit
        // office hours in a dialog.
        if (scheduleType == WorkType.FLEXIBLE) {
            val schedulePlan = ExtraSchedulePlan(form, isViewMode = true, workHours = workHours)
            startActivity(CreateSchedulePlanActivity.buildIntent(this, schedulePlan))
            return
        }

        WorkHoursDialog.newInstance(form.scheduleOfficeHours)
            .show(supportFragmentManager, WORK_DAY_DIALOG_TAG)
    }

    private fun openAssignStaff() {
        if (scheduleType == WorkType.FLEXIBLE) {
            // Nothing opens until showWorkSchedule has mapped at least one flexible work hour.
            if (flexibleWorkHours.isEmpty()) return
            val intent = AssignStaffActivity.createIntent(
                this,
                scheduleId,
                flexibleWorkHours,
                form.hasEffectiveEndDate,
                isViewMode = true
            )
            // The chosen hours come back in onActivityResult under REQC_WORK_HOUR.
            return startActivityForResult(intent, REQC_WORK_HOUR)
        }

        // The picker starts from the current userIds and answers under REQC_STAFF_SCHEDULE.
        return StaffSelectionActivity.createIntent(
                this,
                getString(R.string.label_assign_staff),
                form.userIds.toLongArray()
        ).run { startActivityForResult(this, REQC_STAFF_SCHEDULE) }
    }

    private fun setupClickListeners() {
        findViewById<TextView>(ViewIds.txtAssignStaff).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnSave).setOnClickListener(this)

        // The layout, the field and the arrow all open the same work-hours editor.
        findViewById<TextInputLayout>(ViewIds.tilWorkDays).setOnClickListener(this)
        findViewById<TextInputEditText>(ViewIds.etWorkDays).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.imgWorkDayArrow).setOnClickListener(this)

        // Registers the save button with the progress-button library so showProgress and
        // hideProgress can change its text later.
        bindProgressButton(findViewById<Button>(ViewIds.btnSave))
    }

    private fun bindForm() {
        findViewById<TextInputEditText>(ViewIds.etName).setText(form.name)
        findViewById<TextInputEditText>(ViewIds.etLateTolerance)
                .setText(form.lateToleranceMinutes.toString())

        // Every type other than SHIFT and FIXED is shown as flexible.
        when (scheduleType) {
            WorkType.SHIFT -> showShiftScheduleType()
            WorkType.FIXED -> showFixedScheduleType()
            else -> showFlexibleScheduleType()
        }
    }

    private fun showFlexibleScheduleType() {
        findViewById<TextInputEditText>(ViewIds.etScheduleType).setText(R.string.label_work_hour_flexible)
        findViewById<TextInputLayout>(ViewIds.tilEffectiveDate).visibility = View.VISIBLE
        findViewById<TextInputEditText>(ViewIds.etEffectiveDate)
                .setText(formatDate(form.effectiveDate))
        // The end-date field stays at its layout visibility unless the form has an end date.
        if (form.hasEffectiveEndDate) {
            findViewById<TextInputLayout>(ViewIds.tilEffectiveEndDate).visibility = View.VISIBLE
            findViewById<TextInputEditText>(ViewIds.etEffectiveEndDate)
                    .setText(formatDate(form.effectiveEndDate))
        }
    }

    private fun formatDate(dateStr: String?): String {
        // Turns a "yyyy-MM-dd" string into "dd MMM yyyy"; a null conversion result becomes an
        // empty string.
        return DateUtils.convertDateFormat(dateStr, "yyyy-MM-dd", "dd MMM yyyy").orEmpty()
    }

    private fun showShiftScheduleType() {
        findViewById<TextInputEditText>(ViewIds.etScheduleType)
                .setText(R.string.label_work_hour_shift)
    }

    private fun showFixedScheduleType() {
        findViewById<TextInputEditText>(ViewIds.etScheduleType)
                .setText(R.string.label_work_hour_fixed)
    }

    private fun saveForm() {
        if (scheduleType == WorkType.FLEXIBLE) {
            // Without a form id, saving a flexible schedule does nothing. userSchedules
            // stays empty until a REQC_WORK_HOUR result arrives.
            form.id?.let {
                presenter.saveUserSchedules(session.activeOrganizationId, it.toLong(), userSchedules)
            }
        } else {
            // Non-flexible schedules send the whole form, including userIds and
            // scheduleOfficeHours.
            presenter.saveWorkSchedule(form)
        }
    }

    /**
     * Handled as a successful save: returns RESULT_OK, marks the button complete and closes the
     * screen after a delay.
     */
    override fun showEmptyState() {
        setResult(RESULT_OK)
        findViewById<Button>(ViewIds.btnSave).showProgressComplete(R.string.label_success_request_general)
        delayedFinish()
    }

    override fun showWorkSchedule(workSchedule: WorkScheduleResource) {
        // Ids that are not numeric are dropped and duplicates removed; a missing relationship
        // yields null, which resets the staff label.
        val staffIds = workSchedule.organizationUsersRelationship?.get()?.mapNotNull {
            it.getId().toLongOrNull()
        }?.distinct()?.toLongArray()
        updateAssignedStaff(staffIds)

        if (scheduleType == WorkType.FLEXIBLE) {
            flexibleWorkHours = mapFlexibleWorkHours(workSchedule)
            val colors = CyclicIterable((0..8).toMutableList())
            val workHoursMap = flexibleWorkHours.groupBy { it.workHourId }
            // The typed array is recycled once coloring is done.
            val colorCodes = loadColorCodes()
            workHours.forEach { workHour ->
                // Holidays take the last color; other work hours cycle through the first nine.
                val index = if (workHour.holiday) 9 else colors.iterator().next()
                val color = colorCodes.getColor(index, 0)
                // One color applies to every schedule office hour that references this work hour;
                // work hours with no referencing entry are skipped.
                workHoursMap[workHour.id]?.forEach {
                    it.colorId = color
                }
            }
            colorCodes.recycle()
        }
    }

    override fun showWorkHours(workHours: List<WorkHour>) {
        // An empty list stores nothing and requests no schedule, so the detail load stops here.
        if (workHours.isNotEmpty()) {
            this.workHours = workHours
            presenter.loadScheduleById(scheduleId)
        }
    }

    private fun mapFlexibleWorkHours(workSchedule: WorkScheduleResource): List<ScheduleOfficeHour> {
        // A missing list gives no hours; a missing office hour counts as non-holiday, and null
        // user ids become an empty list.
        return workSchedule.getAttendanceScheduleOfficeHours()?.map {
            ScheduleOfficeHour(
                    id = it.id,
                    name = it.name,
                    scheduleId = it.attendanceScheduleId,
                    workHourId = it.attendanceOfficeHourId,
                    position = it.position,
                    repeatStartDate = it.repeatStartDate,
                    workStart = it.workStart,
                    workEnd = it.workEnd,
                    holiday = it.getAttendanceOfficeHour()?.isHoliday ?: false,
                    organizationUserIds = it.organisationUserIds ?: emptyList()
            )
        } ?: emptyList()
    }

    override fun showUserSchedules(scheduleWorkHours: List<WorkScheduleHoursJoin>) {
        // An empty result leaves the form's office hours and the work-days text unchanged.
        if (scheduleWorkHours.isEmpty()) return

        // Sorts by start date, then non-holidays before holidays, then by start and end time.
        val userSchedules = scheduleWorkHours.sortedWith(
                compareBy({ it.repeatStartDate }, { it.holiday }, { it.workStart }, { it.workEnd })
        )

        // Only flexible schedules use the sorted order; the others keep the order received.
        // groupBy keeps keys in first-seen order, so entries dated X, X, Y become two groups of 2
        // and 1, each positioned by its first entry and with every entry checked.
        val scheduleOfficeHours = if (scheduleType == WorkType.FLEXIBLE) {
            userSchedules
        } else {
            scheduleWorkHours
        }.groupBy { it.repeatStartDate }.map { (_, shOfficeHour) ->
            ScheduleOfficeHourForm(
                    position = shOfficeHour.first().position,
                    officeHours = shOfficeHour.map { workHour ->
                        WorkHourPatternForm(
                                id = workHour.id,
                                name = workHour.name,
                                attendanceOfficeHourId = workHour.workHourId,
                                attendanceScheduleId = workHour.scheduleId,
                                workHourName = workHour.workHourName,
                                position = workHour.position,
                                holiday = workHour.holiday,
                                checked = true
                        )
                    }
            )
        }

        form.scheduleOfficeHours = scheduleOfficeHours
        // The text is rebuilt from the office hours just stored, so it must run after the
        // assignment above.
        findViewById<TextInputEditText>(ViewIds.etWorkDays).setText(buildWorkDaysText())
    }

    override fun showErrorMessage(code: Int, errorMessage: String) {
        // Calls the view interface's own implementation rather than the activity base class.
        super<WorkScheduleDetailView>.showErrorMessage(code, errorMessage)
        setTouchBlocked(true)

        when (code) {
            // Only this code restores the save button's label; other codes leave the button as is.
            REQC_WORK_HOUR -> findViewById<Button>(ViewIds.btnSave)
                    .hideProgress(getString(R.string.action_save_changes))
        }
    }

    override fun setLoading(code: Int, isLoading: Boolean) {
        when (code) {
            // Only the start of loading is handled here; completion is shown by hideLoading.
            REQC_WORK_HOUR -> if (isLoading) {
                setTouchBlocked(false)
                findViewById<Button>(ViewIds.btnSave).showProgress {
                    buttonTextRes = R.string.state_submitting
                    progressColorRes = R.color.white
                }
            }
        }
    }

    /**
     * Treated as success: marks the button complete, sets RESULT_OK and finishes after a delay.
     */
    override fun hideLoading() {
        findViewById<Button>(ViewIds.btnSave).showProgressComplete(R.string.label_success_request_general)
        setResult(Activity.RESULT_OK)
        delayedFinish()
    }

    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)
        // Cancelled or failed child screens change nothing.
        if (resultCode != Activity.RESULT_OK) return

        when (reqCode) {
            REQC_STAFF_SCHEDULE -> {
                updateAssignedStaff(data?.getLongArrayExtra("staff_ids"))
            }

            REQC_WORK_HOUR -> {
                // Each parcelable in the returned array is cast to ScheduleOfficeHour.
                val list = data?.getParcelableArrayExtra("flexible_work_hours")
                        ?.map { it as ScheduleOfficeHour }
                        ?.toMutableList()

                // Replaces the flexible hours, pairs each hour id with its users for saving, and
                // counts staff as the distinct union: users [1,2] and [2,3] give 3.
                list?.let {
                    flexibleWorkHours = it
                    userSchedules = it.map { workHour ->
                        UserScheduleForm(workHour.id, workHour.organizationUserIds)
                    }
                    updateAssignedStaff(
                            flexibleWorkHours.flatMap {
                                it.organizationUserIds
                            }.distinct().toLongArray()
                    )
                }
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = getString(R.string.label_work_schedule_detail)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_guidebook, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The guidebook opens, but the item is still passed to the base class, whose return value
        // is used.
        if (item.itemId == R.id.action_guidebook) openGuidebookSchedule()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Taps on views without a matching id are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tilWorkDays, R.id.etWorkDays, R.id.imgWorkDayArrow -> openWorkHoursEditor()
            R.id.txtAssignStaff -> openAssignStaff()
            R.id.btnSave -> saveForm()
        }
    }
}
