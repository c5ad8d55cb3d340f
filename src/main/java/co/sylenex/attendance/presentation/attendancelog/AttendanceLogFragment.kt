/*
 * Shows one organization user's attendance for a single month and lets the host activity open a
 * month picker. The month and year live in fields, with the month counted 1–12. loadData turns
 * them into the first day of that month, tells the host through DateSelectionListener and asks the
 * presenter to load. Results come back through the AttendanceLogView callbacks, which feed the
 * adapter. Taps on adapter rows either open a detail screen or ask the presenter to refresh one
 * shift's clocks, and data reloads on every resume, on retry and after each month pick.
 */
package co.sylenex.attendance.presentation.attendancelog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.ext.setDateIndexAdapter
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.data.dto.ClockSnapShot
import co.sylenex.attendance.data.dto.DailyShiftLog
import co.sylenex.attendance.presentation.attendancedetail.AttendanceDetailActivity
import co.sylenex.attendance.presentation.attendancerequestdetail.AttendanceRequestDetailActivity
import co.sylenex.attendance.util.ui.common.DateSelectionListener
import co.sylenex.attendance.util.ui.monthpicker.DateMonthDialogListener
import co.sylenex.attendance.util.ui.monthpicker.MonthPickerDialog
import co.sylenex.attendance.util.ui.recyclerview.SpacingItemDecoration
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_attendance_log.*
import java.util.Calendar
import java.util.Locale

class AttendanceLogFragment : BaseMvpFragment<AttendanceLogPresenter2, AttendanceLogView>(),
    AttendanceLogView,
    AttendanceLogAdapter.AttendanceLogListener {

    /**
     * Arguments carry the user id under "organization_user_id", which readArguments reads back.
     */
    companion object Factory {
        fun newInstance(organizationUserId: Long): AttendanceLogFragment {
            val fragment = AttendanceLogFragment()
            val args = Bundle()
            args.putLong("organization_user_id", organizationUserId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy and held by the fragment, so the same adapter outlives view recreation and is attached
     * to each new RecyclerView in setupRecyclerView.
     */
    private val adapter: AttendanceLogAdapter by lazy {
        AttendanceLogAdapter(this)
    }

    private var organizationUserId: Long = -1L

    /**
     * Its current year and month seed the first load.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Held as 1–12, one more than Calendar.MONTH, so every hand-off to Calendar or the picker
     * subtracts one.
     */
    private var month = calendar.get(Calendar.MONTH) + 1

    private var year = calendar.get(Calendar.YEAR)

    private var datePickerDialog: MonthPickerDialog? = null

    /**
     * Null when the host does not implement DateSelectionListener, and then loadData skips the
     * notification.
     */
    private var activityListener: DateSelectionListener? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, save: Bundle?): View {
        return inflater.inflate(R.layout.fragment_attendance_log, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DateSelectionListener){
            activityListener = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so detaching it lets the old RecyclerView go without the
        // adapter keeping a link to it.
        rvAttendanceLogs.adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume also refreshes the month after returning from a detail screen.
        this.loadData()
    }

    override fun readArguments(arguments: Bundle?) {
        // The id stays -1 only when there is no arguments bundle, because Bundle.getLong gives 0
        // for a missing key.
        organizationUserId = arguments?.getLong("organization_user_id") ?: -1L
    }

    override fun initViews(save: Bundle?) {
        setupRecyclerView()
        setupDatePicker()
    }

    override fun onRetry() {
        loadData()
    }

    override fun onClockClicked(clockId: Long?, requestId: Long?) {
        // Rows with a request id open the request detail screen; only rows without one open the
        // clock detail, where clockId may be null.
        if (requestId == null) {
            val intent = AttendanceDetailActivity.createIntent(requireActivity(), clockId)
            startActivity(intent)
        } else {
            startActivity(AttendanceRequestDetailActivity.createIntent(requireActivity(), requestId))
        }
    }

    override fun onExpandClicked(scheduleDate: String, officeHourId: Long) {
        // The presenter reloads the clocks of this office hour and date and replaces only those
        // entries in the list.
        presenter.onAttendanceLogSelected(organizationUserId,
            officeHourId,
            scheduleDate)
    }

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    /**
     * The day is the first of the month, and the time of day comes from when the fragment was
     * created. The presenter uses only the year and month of startDate.
     */
    fun loadData() {
        // Day 1 keeps a late creation day, such as the 31st, from spilling into the next month
        // when a shorter month is chosen.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // month holds 1–12 while Calendar.MONTH counts from 0, so month 3 is set as 2.
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.YEAR, year)
        val startDate = calendar.time
        // The host hears of the new month before the request starts, even if the load later fails.
        activityListener?.onDateSelected(startDate)
        presenter.onCalendarDateSelected(organizationUserId, startDate)
    }

    fun setMonth(month: Int) {
        this.month = month
    }

    fun setYear(year: Int) {
        this.year = year
    }

    private fun setupRecyclerView() {
        // Vertical scrolling is turned off, so the RecyclerView does not scroll its rows itself.
        val layoutManager = object: LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rvAttendanceLogs.layoutManager = layoutManager
        rvAttendanceLogs.setDateIndexAdapter(adapter)
        rvAttendanceLogs.addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_20dp)))
    }

    private fun setupDatePicker() {
        // With no context the dialog stays null, and showDatePicker then does nothing.
        datePickerDialog = context?.let { MonthPickerDialog(it) }
        datePickerDialog?.setLocale(Locale.getDefault())
    }

    override fun setLoading(requestCode: Int, isLoading: Boolean) {
        // 102: monthly attendance request
        if (requestCode == 102 && isLoading) {
            adapter.showSkeleton()
        }
    }

    fun showDatePicker() {
        datePickerDialog?.apply {
            setLocale(Locale.getDefault())
            setSelectedColor(R.color.colorAccent)
            // The picker takes a month counted from 0.
            setSelectedMonth(month - 1)
            setYear(year)
            setDateMonthDialogListener(object : DateMonthDialogListener {
                override fun onDateMonthSelected(month: Int, startDate: Int, endDate: Int, year: Int, monthLabel: String) {
                    // The picked month and year replace the fields before reloading, so loadData
                    // builds the first day of the new month.
                    this@AttendanceLogFragment.setMonth(month)
                    this@AttendanceLogFragment.setYear(year)
                    loadData()
                }
            })
            setPositiveText(getString(R.string.action_show_result))
            setNegativeVisibility(View.GONE)
            show()
        }
    }

    override fun showMessage(requestCode: Int) {
        super<AttendanceLogView>.showMessage(requestCode)
    }

    override fun showAttendanceLogs(attendanceLogs: List<DailyShiftLog>, clockSnapshots: List<ClockSnapShot>) {
        adapter.showLogs(attendanceLogs, clockSnapshots)
    }

    override fun showErrorMessage(requestCode: Int, errorMessage: String) {
        super<AttendanceLogView>.showErrorMessage(requestCode, errorMessage)

        // 102: monthly attendance request
        if (requestCode != 102) {
            adapter.showError()
            requireContext().showTopToast(errorMessage)
            return
        }

        // A failed monthly load keeps rows already shown and switches to the error state only when
        // the adapter reports no items.
        if (adapter.currentCount == 0) {
            adapter.showError()
        }
    }

}
