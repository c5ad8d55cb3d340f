/*
 * Lets the user assign one work schedule, starting on a chosen date, to a set of selected staff
 * members. On creation it wires the inputs and the staff list, then asks the presenter for
 * schedules and staff. The presenter answers through showFilteredSchedules, showStaffList,
 * setLoading, showErrorMessage and onAssignSuccess. The chosen schedule id, start date and staff
 * ids are kept in activity fields: the dialogs and the selection observer write them, and
 * submitAssignment reads them once isInputValid passes. Choosing a schedule always resets the
 * start date to a default based on that schedule's effective date.
 */
package co.sylenex.attendance.presentation.assignschedule

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.model.WorkSchedule
import co.sylenex.attendance.presentation.invitestaff.InviteStaffActivity
import co.sylenex.attendance.presentation.staffselection.StaffAdapter
import co.sylenex.attendance.presentation.staffselection.StaffKeyProvider
import co.sylenex.attendance.util.ui.recyclerview.ItemDecorationWithCallback
import co.sylenex.attendance.util.ui.recyclerview.RecyclerActionListener
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItemDetails
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_assign_schedule.*
import java.util.Calendar
import java.util.Date

class AssignScheduleActivity : BaseMvpActivity<AssignScheduleContract, AssignScheduleView>(),
    AssignScheduleView,
    View.OnClickListener,
    DatePickerDialog.OnDateSetListener,
    RecyclerActionListener {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AssignScheduleActivity::class.java)
        }
    }

    private val staffAdapter: StaffAdapter by lazy {
        StaffAdapter(this)
    }
    /**
     * Stays null until the presenter delivers schedules; the picker dialog and defaultStartDate
     * both read from it.
     */
    private var schedules: List<WorkSchedule>? = null
    private var selectedScheduleId: Long? = null
    /**
     * A copy of the tracker's selection as a LongArray; the selection observer writes it, and
     * validation and submit read it.
     */
    private var selectedStaffIds: LongArray? = null
    private var startDate: Date? = null

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_assign_schedule
    }

    override fun readExtras(bundle: Bundle?) {
    }

    /**
     * The views are wired before the two loads start, so results coming back from the presenter
     * land on views that are already set up.
     */
    override fun initViews(bundle: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupInputs()
        setupStaffList()
        requestSchedules()
        loadStaffList()
    }

    override fun setLoading(loadingType: Int, show: Boolean) {
        when (loadingType) {
            // While loading with no schedules yet, the field is disabled and shows a loading
            // message; every other call re-enables it.
            101 -> {
                if (show && schedules.isNullOrEmpty()) {
                    etSchedule.isEnabled = false
                    etSchedule.setText(R.string.message_loading_schedule)
                } else {
                    etSchedule.isEnabled = true
                }
            }
            // A hide request does nothing in this branch.
            102 -> {
                if (show) {
                    staffAdapter.showShimmer()
                }
            }
            // Puts the submit button into its progress state; the matching 103 branch in
            // showErrorMessage restores the label if submitting fails.
            103 -> {
                if (show) {
                    setTouchBlocked(false)
                    btnAssign.showProgress {
                        buttonTextRes = R.string.state_submitting
                        progressColorRes = R.color.white
                    }
                }
            }
        }
    }

    override fun showErrorMessage(errorType: Int, errorMessage: String) {
        // The base class handles the error first; the branches below add screen-specific handling
        // on top.
        super.showErrorMessage(errorType, errorMessage)
        when (errorType) {
            // A staff-list failure puts the adapter into its load-more state and shows no toast.
            102 -> {
                staffAdapter.showLoadMore()
            }
            103 -> {
                // Restores the assign label so the user can submit again after the toast.
                setTouchBlocked(true)
                btnAssign.hideProgress(R.string.action_assign_staff_schedule)
                showTopToast(errorMessage)
            }
            else -> {
                showTopToast(errorMessage)
            }
        }
    }

    override fun showFilteredSchedules(schedules: List<WorkSchedule>) {
        setSchedules(schedules)
    }

    override fun showStaffList(userList: List<StaffModel>) {
        showStaffCount(userList.size)
        staffAdapter.updateStaffList(userList, selectable = true)
        if (userList.isNotEmpty()) {
            btnAssign.visibility = View.VISIBLE
        }
    }

    override fun onAssignSuccess() {
        analyticManager.logEvent(
            AnalyticsEvent.ADD_ASSIGN_SCHEDULE,
            mapOf("from" to "assign_schedule")
        )
        // The result is set before the delayed finish so the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        btnAssign.showProgressComplete(R.string.label_success_request_general)
        delayedFinish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tilSchedule, R.id.etSchedule, R.id.ivScheduleArrow -> {
                showScheduleDialog()
            }
            R.id.tilStartDate, R.id.etStartDate, R.id.ivStartDate -> {
                showDatePicker()
            }
            R.id.btnAssign -> {
                submitAssignment()
            }
        }
    }

    override fun onDateSet(datePicker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, as Calendar expects; the time of day comes from the current
        // moment because getInstance fills it in.
        val cal = Calendar.getInstance()
        cal.set(year, monthOfYear, dayOfMonth)
        setStartDate(cal.time)
    }

    override fun onRetry() {
        // This also resets the shown count to 0 until a new list arrives.
        loadStaffList()
    }

    override fun onItemClicked(reason: String) {
        // The reason argument is ignored; every click opens the invite screen.
        startActivity(InviteStaffActivity.createIntent(this))
    }

    private fun requestSchedules() {
        presenter.loadSchedules()
    }

    private fun loadStaffList() {
        showStaffCount(0)
        presenter.loadStaffList()
    }

    private fun showStaffCount(count: Int) {
        txtStaffCountValue.text = getString(R.string.formatter_staff_count, count)
    }

    private fun setupStaffList() {
        rvStaffList.adapter = staffAdapter
        // The decoration asks the adapter, by position, whether a row is a header.
        rvStaffList.addItemDecoration(ItemDecorationWithCallback(rvStaffList) {
            staffAdapter.isHeaderAt(it)
        })
        // Selection keys are Long staff ids from StaffKeyProvider, and long storage matches them;
        // the selection predicate decides which rows can be selected.
        staffAdapter.selectionTracker = SelectionTracker.Builder(
            "selection_id_staffs",
            rvStaffList,
            StaffKeyProvider(staffAdapter),
            RecyclerItemDetails(rvStaffList),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(StaffAdapter.StaffSelectionPredicate()).build().apply {
            // Restore previously selected staff
            setItemsSelected(selectedStaffIds?.toList().orEmpty(), true)
        }
        staffAdapter.selectionTracker?.run {
            addObserver(object : SelectionTracker.SelectionObserver<Long>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    val tracker = staffAdapter.selectionTracker
                    selectedStaffIds = tracker?.selection?.toList()?.toLongArray()
                }
            })
        }
    }

    private fun setupInputs() {
        // With TYPE_NULL and no key listener, neither field opens a keyboard, so each acts only as
        // a trigger for its dialog through onClick.
        etSchedule.inputType = InputType.TYPE_NULL
        etSchedule.keyListener = null
        etStartDate.inputType = InputType.TYPE_NULL
        etStartDate.keyListener = null

        tilSchedule.setOnClickListener(this)
        etSchedule.setOnClickListener(this)
        ivScheduleArrow.setOnClickListener(this)
        tilStartDate.setOnClickListener(this)
        etStartDate.setOnClickListener(this)
        ivStartDate.setOnClickListener(this)
        btnAssign.setOnClickListener(this)

        // Registers btnAssign with the progress-button library before any showProgress or
        // hideProgress call.
        bindProgressButton(btnAssign)
    }

    private fun showScheduleDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.label_select_schedule)
        // Null names become empty strings, so each label index still matches its position in
        // schedules.
        val items = mutableListOf<String>().also { scheduleList ->
            schedules?.forEach { scheduleList.add(it.name.orEmpty()) }
        }.toTypedArray()
        // indexOfFirst returns -1 when no schedule has the selected id, so nothing is pre-checked;
        // with ids 7 and 9 and 9 selected, the index is 1.
        val defaultItemIndex =
            schedules?.indexOfFirst { it.id == selectedScheduleId } ?: 0
        builder.setSingleChoiceItems(items, defaultItemIndex) { dialog, item ->
            applySchedule(schedules?.get(item))
            dialog.cancel()
        }
        builder.setNegativeButton(R.string.action_cancel) { dialog, _ ->
            dialog.cancel()
        }
        val dialog = builder.create()
        dialog.overrideButtonColors(positive = R.color.greyDefault)
        dialog.show()
    }

    private fun applySchedule(schedule: WorkSchedule?) {
        selectedScheduleId = schedule?.id
        etSchedule.setText(schedule?.name.orEmpty())
        // The default start date depends on the selected schedule, so it is recomputed here and
        // replaces any date picked before.
        setStartDate(defaultStartDate())
    }

    private fun setSchedules(schedules: List<WorkSchedule>) {
        this.schedules = schedules
        // The first schedule is auto-selected only when nothing is chosen yet, so a reload keeps
        // the user's choice; an empty list clears the field and the id.
        if (selectedScheduleId == null) {
            applySchedule(schedules.getOrNull(0))
        }
    }

    private fun showDatePicker() {
        val calendar: Calendar = Calendar.getInstance()
        // The picker opens on the current start date, or on the default if none is set.
        calendar.time = startDate ?: defaultStartDate()
        val dialog = DatePickerDialog(
            this,
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // The minimum is the date the picker opens on, so no earlier day can be chosen.
        dialog.datePicker.minDate = calendar.timeInMillis
        dialog.show()
    }

    // The selected schedule's effective date if it lies in the future, otherwise today
    private fun defaultStartDate(): Date {
        // With no schedule selected, or no match in schedules, effectiveDate stays null and the
        // current date is used.
        val selectedSchedule = schedules?.find { it.id == selectedScheduleId }
        val effectiveDate =
            selectedSchedule?.let {
                DateUtils.parseDate(
                    it.effectiveDate,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'"
                )
            }
        val now = Date()
        // An effective date three days ahead is returned unchanged; one from last week, or a null
        // parse, gives now.
        return if (effectiveDate == null || !effectiveDate.after(now)) now else effectiveDate
    }

    private fun setStartDate(date: Date) {
        startDate = date
        etStartDate.setText(DateUtils.formatDate(startDate, "dd MMM yyyy"))
    }

    private fun submitAssignment() {
        if (isInputValid()) {
            presenter.assignSchedule(
                selectedScheduleId ?: 0L,
                selectedStaffIds?.toList().orEmpty(),
                startDate
            )
        }
    }

    private fun isInputValid(): Boolean {
        // The checks run in order, and the first failure shows its message with type -1, which
        // goes through the else branch of showErrorMessage to a toast.
        return when {
            selectedScheduleId == null -> {
                showErrorMessage(-1, getString(R.string.error_no_schedule))
                return false
            }
            startDate == null -> {
                showErrorMessage(-1, getString(R.string.error_no_start_date))
                return false
            }
            // Both a null array and an empty one fail this check.
            selectedStaffIds?.isNotEmpty() != true -> {
                showErrorMessage(-1, getString(R.string.error_no_staff_selected))
                return false
            }
            else -> true
        }
    }
}
