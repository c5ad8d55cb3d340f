/*
 * Shows one month of attendance requests, loading them through the presenter and rendering
 * results, skeletons and errors through the adapter. Its state is the calendar month, the search
 * query and the status filter, and each load reads the month and status when it is called.
 * Organization owners get a search field, while the month picker is switched on only for other
 * users. The filter screen hands back a status as an activity result, and the reload in onResume
 * that follows applies it.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseProcessMvpActivity
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.presentation.attendancerequestdetail.AttendanceRequestDetailActivity
import co.sylenex.attendance.presentation.attendancerequestfilter.AttendanceRequestFilterActivity
import co.sylenex.attendance.presentation.main.MainActivity
import co.sylenex.attendance.util.ui.appbar.SearchFilterAppBar
import co.sylenex.attendance.util.ui.monthpicker.DateMonthDialogListener
import co.sylenex.attendance.util.ui.monthpicker.MonthPickerDialog
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_attendance_request_list.*
import java.util.Calendar
import java.util.Locale

class AttendanceRequestListActivity :
    BaseProcessMvpActivity<AttendanceRequestListPresenterContract, AttendanceRequestListView, AttendanceRequestListAction>(),
    AttendanceRequestListView,
    AttendanceRequestAdapter.ItemEventListener,
    SearchFilterAppBar.SearchListener,
    SearchFilterAppBar.FilterMenuListener,
    SearchFilterAppBar.MonthPickerListener {

    companion object {
        /**
         * Request code matched in onActivityResult to recognise the filter screen's result.
         */
        private const val REQUEST_FILTER = 0

        fun createIntent(context: Context): Intent {
            return Intent(context, AttendanceRequestListActivity::class.java)
        }
    }

    /**
     * Lazy, so session.isActiveOrganizationOwner is first read when initViews attaches the adapter.
     */
    private val adapter by lazy {
        AttendanceRequestAdapter(
            this,
            session.isActiveOrganizationOwner
        )
    }
    /**
     * Sent along with loads; a non-empty selectedStatus also switches the list into filter mode.
     */
    private var searchQuery: String? = null
    private var selectedStatus: String? = null

    private val datePicker by lazy { MonthPickerDialog(this) }
    /**
     * Holds the month being shown; each load derives its date range from it.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Kept 1-based: Calendar.MONTH is 0-based, so January (0) is stored as 1.
     */
    private var selectedMonth = calendar.get(Calendar.MONTH) + 1
    private var selectedYear = calendar.get(Calendar.YEAR)

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupAppBar()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        rvAttendanceRequests.adapter = adapter
        datePicker.setLocale(Locale.getDefault())
    }

    private fun setupAppBar() {
        vAppBar.setOnSearchListener(this)
        vAppBar.setOnFilterMenuClickListener(this)
        vAppBar.setMonthPickerClickListener(this)
        // Only non-owners get the month picker, with a label that starts at the current month.
        if (session.isActiveOrganizationOwner) {
            vAppBar.setShowSearchField(true)
            txtTitle.text = getString(R.string.label_configuration_organization_request_attendance_admin)
        } else {
            vAppBar.setShowMonthPickerField(true)
            vAppBar.setShowSearchField(false)
            vAppBar.setMonthPickerLabel(formatMonthLabel())
            txtTitle.text = getString(R.string.label_configuration_user_request_attendance_staff)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back from the detail or filter screen refreshes the
        // list. The stored search query is passed along.
        loadAttendanceRequests(searchQuery)
    }

    override fun onTokenExpired(action: AttendanceRequestListAction?) {
        super.onTokenExpired(action)
    }

    override fun showAttendanceRequestList(attendanceRequests: List<AttendanceRequest>) {
        // Filter mode drops section headers and their empty rows; an empty result in this mode
        // hides the list and shows a text message instead.
        val isFilterMode = !selectedStatus.isNullOrEmpty()
        if (attendanceRequests.isEmpty() && isFilterMode) {
            rvAttendanceRequests.visibility = View.GONE
            txtSearchEmpty.visibility = View.VISIBLE
            // The message names the query when one is set, otherwise it is the generic not-found
            // text.
            txtSearchEmpty.text = if (searchQuery.isNullOrBlank()) {
                getString(R.string.label_search_not_found)
            } else {
                getString(R.string.formatter_empty_search_result, searchQuery)
            }
            return
        }

        rvAttendanceRequests.visibility = View.VISIBLE
        txtSearchEmpty.visibility = View.GONE
        // Outside filter mode an empty list still goes to the adapter, which then shows both
        // headers with empty rows.
        adapter.submitItems(attendanceRequests, !isFilterMode)
    }

    override fun showErrorMessage(action: AttendanceRequestListAction?, errorMessage: String) {
        // The error text is not displayed; the list is replaced by the adapter's error row.
        adapter.showErrorState()
    }

    override fun setLoading(action: AttendanceRequestListAction?, isLoading: Boolean) {
        // Only the start of loading is handled; the skeleton stays until a result or error
        // replaces the list.
        if (isLoading) {
            adapter.showSkeleton()
        }
    }

    override fun readExtras(extras: Bundle?) {
    }

    override fun getLayoutResId() = R.layout.activity_attendance_request_list

    override fun onItemClicked(reason: String) {
    }

    override fun onRetry() {
        // Reloads with no query argument; the chosen month and status filter still apply.
        loadAttendanceRequests()
    }

    override fun onRequestClick(attendanceRequest: AttendanceRequest) {
        val intent = AttendanceRequestDetailActivity.createIntent(this, attendanceRequest.id)
        startActivity(intent)
    }

    override fun onQueryChanged(query: String?) {
        searchQuery = query
        loadAttendanceRequests(query)
    }

    override fun onFilterClick() {
        val intent = AttendanceRequestFilterActivity.createIntent(this, selectedStatus)
        startActivityForResult(intent, REQUEST_FILTER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled filter screen keeps the previous status. No load starts here, because
        // onResume runs after this callback and reloads with the new status.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_FILTER -> {
                selectedStatus = data?.getStringExtra("selected_status")
                val statusLabel = data?.getStringExtra("selected_status_label")
                updateFilterChips(!selectedStatus.isNullOrEmpty(), statusLabel)
            }
        }
    }

    override fun onBackPressed() {
        // An expanded search is collapsed first and consumes the back press.
        if (vAppBar != null && vAppBar.collapseSearch()) {
            return
        }
        // As the task root there is no screen behind this one, so the main screen is opened on the
        // profile tab instead of just finishing.
        if (isTaskRoot) {
            startActivity(MainActivity.createIntent(this, R.id.navigation_profile))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun updateFilterChips(hasStatus: Boolean, statusLabel: String?) {
        // One chip for the chosen status, or null to clear the chips when no status or label came
        // back.
        val labels = if (hasStatus && !statusLabel.isNullOrEmpty()) {
            listOf(statusLabel)
        } else {
            null
        }
        vAppBar.setFilterItems(labels)
    }

    private fun formatMonthLabel(): String = DateUtils.formatDate(calendar.time, "MMMM yyyy")

    // Requests are loaded for the whole month currently held by the calendar.
    private fun loadAttendanceRequests(query: String? = null) {
        // Clones leave the shared calendar untouched; a calendar in any April yields yyyy-04-01
        // and yyyy-04-30 as the start and end strings.
        val startCal = calendar.clone() as Calendar
        startCal.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        val startDate = startCal.time

        val endCal = calendar.clone() as Calendar
        endCal.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endDate = endCal.time
        val startDateString = DateUtils.formatDate(startDate, "yyyy-MM-dd")
        val endDateString = DateUtils.formatDate(endDate, "yyyy-MM-dd")

        presenter.loadAttendanceRequestList(query, startDateString, endDateString, selectedStatus)
    }

    override fun onMonthPickerClick() {
        showMonthPicker()
    }

    private fun showMonthPicker() {
        datePicker.setLocale(Locale.getDefault())
        datePicker.setSelectedColor(R.color.colorAccent)
        // The picker takes a 0-based month, hence the minus one.
        datePicker.setSelectedMonth(selectedMonth - 1)
        datePicker.setYear(selectedYear)
        datePicker.setDateMonthDialogListener(object : DateMonthDialogListener {
            override fun onDateMonthSelected(
                month: Int,
                startDate: Int,
                endDate: Int,
                year: Int,
                monthName: String?
            ) {
                selectedMonth = month
                selectedYear = year
                // The day is reset to 1 before the month changes so a day 31 cannot roll a lenient
                // Calendar into the next month when the picked month is shorter.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.MONTH, selectedMonth - 1)
                calendar.set(Calendar.YEAR, selectedYear)
                vAppBar.setMonthPickerLabel(formatMonthLabel())
                // Loads with no query argument for the newly picked month.
                loadAttendanceRequests()
            }
        })
        datePicker.setPositiveText(this@AttendanceRequestListActivity.getString(R.string.action_show_result))
        datePicker.setNegativeVisibility(View.GONE)
        datePicker.show()
    }

}
