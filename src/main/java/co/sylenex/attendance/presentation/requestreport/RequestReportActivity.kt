/*
 * Collects the parameters of a detail or summary report request and hands them to the presenter.
 * The report type comes from the launching intent. Location comes from a dialog and staff from
 * StaffSelectionActivity. The period comes from two date pickers that write into startCalendar and
 * endCalendar, which feed both the displayed dates and the submitted yyyy-MM-dd strings. The
 * presenter answers through showLocations, setLoading, showErrorMessage and onReportSuccess. Until
 * showLocations has run, the location picker lists only the all-locations entry.
 */
package co.sylenex.attendance.presentation.requestreport

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.model.OrganizationLocation
import co.sylenex.attendance.presentation.staffselection.StaffSelectionActivity
import co.sylenex.attendance.common.DateUtils.formatDate
import co.sylenex.attendance.common.DateUtils.isToday
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.analytics.AnalyticsEvent
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.android.AndroidInjection
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_request_report.*

class RequestReportActivity : BaseMvpActivity<RequestReportPresenterContract, RequestReportView>(),
    RequestReportView, View.OnClickListener,
    DatePickerDialog.OnDateSetListener {

    // Created lazily so that one adapter instance is attached in setupRecipientList, later queried
    // for validEmails and given invalidEmails.
    private val recipientAdapter by lazy { EmailListAdapter() }
    // Null until the presenter delivers the list through showLocations. Lookups into it use
    // getOrNull, so a missing list or index reads as no location.
    private var locations: List<OrganizationLocation>? = null

    // Index into locations, where -1 (LOCATION_NONE) means all locations. It starts at
    // Int.MIN_VALUE so that the setSelectedLocation(LOCATION_NONE) call in initViews passes the
    // same-index check and fills the location and staff fields.
    private var selectedLocationIndex: Int = Int.MIN_VALUE
    // Staff ids returned by StaffSelectionActivity. When it is null, submitReport sends an empty
    // list.
    private var selectedStaffIds: List<Long>? = null

    // 1 selects the detail title and analytics event; any other value is treated as summary.
    private var reportType = 1
    // Remembers which date field opened the picker, because onDateSet cannot otherwise tell which
    // calendar to update.
    private var selectedPeriod = PERIOD_MONTH_START

    // Defaults to the first day of the current month at the current time of day; opened on 15
    // March, the start is 1 March.
    val startCalendar: Calendar by lazy {
        Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
        }
    }

    // Defaults to now, so the initial period runs from the first of the month to today.
    private val endCalendar: Calendar by lazy {
        Calendar.getInstance()
    }

    override fun showLocations(locationList: List<OrganizationLocation>) {
        this.locations = locationList
    }

    // Only the report request code is handled, and only when loading starts, which turns the
    // button into a progress indicator. Progress ends in onReportSuccess or in the request-code
    // branch of showErrorMessage.
    override fun setLoading(code: Int, loading: Boolean) {
        when (code) {
            RequestReportPresenter.REQUEST_REPORT_REQUEST_CODE -> {
                if (loading) {
                    setTouchBlocked(false)

                    btnGenerate.showProgress {
                        buttonTextRes = R.string.state_submitting
                        progressColorRes = R.color.white
                    }
                }
            }
        }
    }

    // Logs the event matching reportType, marks the button complete and then leaves through
    // delayedFinish.
    override fun onReportSuccess() {
        val event = if (reportType == 1) {
            AnalyticsEvent.REQUEST_REPORT_DETAIL
        } else {
            AnalyticsEvent.REQUEST_REPORT_SUMMARY
        }

        analyticManager.logEvent(event)

        showTopToast(R.string.message_success_request_report)
        btnGenerate.showProgressComplete(R.string.label_success_request_general)

        delayedFinish()
    }

    override fun readExtras(extrasBundle: Bundle?) {
        // A missing bundle or key falls back to 1, the detail report.
        reportType = extrasBundle?.getInt(EXTRA_TYPE) ?: 1
    }

    override fun initInjection() = AndroidInjection.inject(this)

    override fun getLayoutResId(): Int = R.layout.activity_request_report

    // For email validation the error text is either the marker "empty_email" or the rejected
    // addresses separated by newlines. Those addresses are handed to the adapter as invalidEmails.
    // For a failed request, the button drops its progress and shows its generate label again.
    override fun showErrorMessage(code: Int, errorMessage: String) {
        super<RequestReportView>.showErrorMessage(code, errorMessage)

        when (code) {
            RequestReportPresenter.REQUEST_REPORT_ON_VALIDATE_EMAIL_CODE -> {
                val message = if (errorMessage == "empty_email") {
                    getString(R.string.error_minimum_1_recipient)
                } else {
                    getString(R.string.formatter_error_email_validation, errorMessage)
                }
                showTopToast(message)

                recipientAdapter.invalidEmails = errorMessage.split("\n")
            }
            RequestReportPresenter.REQUEST_REPORT_REQUEST_CODE -> {
                setTouchBlocked(true)
                btnGenerate.hideProgress(R.string.action_generate_report)
            }
            else -> {
                showTopToast(errorMessage)
            }
        }
    }

    // setupToolbar uses reportType, so it relies on readExtras having run first. The date fields
    // are filled from the calendars before any picker opens, and the location is reset before the
    // presenter is asked for the list.
    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()
        setupRecipientList()
        bindClickListeners()
        setupDefaultDates()
        setSelectedLocation(LOCATION_NONE)
        loadLocations()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the staff picker changes the selection, so cancelling keeps the
        // previous one. An OK result without the ids array clears the staff filter.
        if (requestCode == REQUEST_SELECT_STAFF && resultCode == Activity.RESULT_OK) {
            val staffIds = data?.getLongArrayExtra(EXTRA_STAFF_IDS)
            updateStaffSummary(staffIds)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val titleRes = if (reportType == 1) {
            R.string.label_report_type_detail_title
        } else {
            R.string.label_report_type_summary_title
        }

        title = getString(titleRes)
    }

    // Starts the list with one blank entry, so there is a field for the first recipient.
    private fun setupRecipientList() {
        val recyclerView = findViewById<RecyclerView>(R.id.rvEmailRecipient)
        recyclerView.adapter = recipientAdapter
        recipientAdapter.addEmptyEmail()
    }

    private fun bindClickListeners() {
        inputLocation.setOnClickListener(this)
        edtLocation.setOnClickListener(this)
        imgLocationArrow.setOnClickListener(this)

        inputStaff.setOnClickListener(this)
        edtStaff.setOnClickListener(this)
        imgStaffArrow.setOnClickListener(this)

        inputPeriodStart.setOnClickListener(this)
        edtPeriodStart.setOnClickListener(this)

        inputPeriodEnd.setOnClickListener(this)
        edtPeriodEnd.setOnClickListener(this)

        btnGenerate.setOnClickListener(this)
        // The button must be bound before showProgress and hideProgress can swap its text and
        // indicator.
        bindProgressButton(btnGenerate)
    }

    // Location and staff each react to their container, text box and arrow icon, and each date to
    // its container and text box, so a field responds wherever it is tapped.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.inputLocation,
            R.id.edtLocation,
            R.id.imgLocationArrow -> {
                showLocationPicker()
            }
            R.id.inputStaff,
            R.id.edtStaff,
            R.id.imgStaffArrow -> {
                showStaffPicker()
            }
            R.id.inputPeriodStart,
            R.id.edtPeriodStart -> {
                showDatePicker(PERIOD_MONTH_START)
            }
            R.id.inputPeriodEnd,
            R.id.edtPeriodEnd -> {
                showDatePicker(PERIOD_MONTH_END)
            }
            R.id.btnGenerate -> {
                submitReport()
            }
        }
    }

    private fun showLocationPicker() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this).apply {
            setTitle(R.string.label_select_location)
        }

        // Entry 0 is the all-locations label and the names follow in the order of locations, so
        // dialog index i maps to locations[i - 1]. Picking entry 0 stores -1, which checks entry 0
        // the next time the dialog opens.
        val locationNames = mutableListOf<String?>(
            getString(R.string.label_all_location)
        )

        locations?.forEach {
            locationNames.add(it.name)
        }

        // the first item stands for "all locations", so list indexes are shifted by one
        builder.setSingleChoiceItems(
            locationNames.toTypedArray(), selectedLocationIndex + 1
        ) { dialog, index ->
            setSelectedLocation(index - 1)
            // A single-choice list does not close itself when tapped, so the dialog is closed
            // right after a choice.
            dialog.cancel()
        }

        builder.setNegativeButton(R.string.action_cancel) { dialog, _ ->
            dialog.cancel()
        }

        builder.create().apply {
            overrideButtonColors(
                negative = R.color.greyDefault
            )
        }.show()
    }

    private fun showStaffPicker() {
        // With all locations (-1), getOrNull gives null, so no user or location filter is passed
        // to the staff picker.
        val location = locations?.getOrNull(selectedLocationIndex)

        // assignedUsers is split on commas and pieces that are not numbers are dropped; "3,7,x"
        // becomes [3, 7].
        val intent = StaffSelectionActivity.createIntent(
            this,
            preSelections = selectedStaffIds?.toLongArray(),
            filterUserIds = location?.assignedUsers?.split(",")
                ?.mapNotNull { it.toLongOrNull() }
                ?.toLongArray(),
            filterLocationId = location?.id
        )

        startActivityForResult(intent, REQUEST_SELECT_STAFF)
    }

    // Records which field is being edited, then opens the picker on that field's current date.
    private fun showDatePicker(periodType: Int) {
        selectedPeriod = periodType

        val defaultCalendar = if (periodType == PERIOD_MONTH_START) {
            startCalendar
        } else {
            endCalendar
        }

        val datePickerDialog = DatePickerDialog(
            this,
            this,
            defaultCalendar.get(Calendar.YEAR),
            defaultCalendar.get(Calendar.MONTH),
            defaultCalendar.get(Calendar.DAY_OF_MONTH)
        )

        // Add min and max date range
        val datePicker = datePickerDialog.datePicker
        // The limits are built on separate Calendar objects, so startCalendar and endCalendar stay
        // unchanged. The start may be at most 31 days before the end and no later than it. The end
        // may be no earlier than the start and at most 31 days after it. In a non-leap year, start
        // 1 March and end 15 March give a start range of 12 February to 15 March and an end range
        // of 1 March to 1 April.
        val calendar = Calendar.getInstance()
        if (selectedPeriod == PERIOD_MONTH_START) {
            calendar.time = endCalendar.time
            calendar.add(Calendar.DAY_OF_MONTH, -31)
        } else {
            calendar.time = startCalendar.time
        }
        val minimumMillis = calendar.timeInMillis

        // Set max date
        val maxCalendar = Calendar.getInstance()
        if (selectedPeriod == PERIOD_MONTH_START) {
            maxCalendar.time = endCalendar.time
        } else {
            maxCalendar.time = startCalendar.time
            maxCalendar.add(Calendar.DAY_OF_MONTH, 31)
        }
        val maximumMillis = maxCalendar.timeInMillis

        datePicker.minDate = minimumMillis
        datePicker.maxDate = maximumMillis

        datePickerDialog.show()
    }

    // The month is zero-based like Calendar.MONTH, so it is stored as received.
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, date: Int) {
        updateDateField(selectedPeriod, year, month, date)
    }

    // Dates are sent as yyyy-MM-dd and only the adapter's valid addresses go out. The location is
    // -1 when all locations are selected.
    private fun submitReport() {
        val startDate = formatDate(startCalendar.time, DEFAULT_FORMAT_DATE)
        val endDate = formatDate(endCalendar.time, DEFAULT_FORMAT_DATE)
        val emailIds = recipientAdapter.validEmails

        val locationId = getSelectedLocationId()

        presenter.submitReport(reportType, startDate, endDate, emailIds, locationId, selectedStaffIds ?: emptyList())
    }

    private fun loadLocations() {
        presenter.loadLocations()
    }

    private fun getSelectedLocationId(): Long {
        return locations?.getOrNull(selectedLocationIndex)?.id ?: -1L
    }

    // Called without date parts, so it only writes the lazily created defaults into the two text
    // fields.
    private fun setupDefaultDates() {
        updateDateField(PERIOD_MONTH_START)
        updateDateField(PERIOD_MONTH_END)
    }

    // Each non-null part overwrites that field of the chosen calendar. The text field then shows
    // the date as dd MMM yyyy, with the today label appended when the date is today.
    private fun updateDateField(
        type: Int,
        year: Int? = null,
        month: Int? = null,
        date: Int? = null
    ) {
        val calendar = if (type == PERIOD_MONTH_START) {
            startCalendar
        } else {
            endCalendar
        }

        year?.let {
            calendar.set(Calendar.YEAR, it)
        }

        month?.let {
            calendar[Calendar.MONTH] = it
        }

        date?.let {
            calendar[Calendar.DAY_OF_MONTH] = it
        }

        val formattedDate = formatDate(calendar.time, FORMAT_DATE)

        val formatted = if (isToday(calendar.time)) {
            formattedDate + getString(R.string.label_indicator_today)
        } else {
            formattedDate
        }

        if (type == PERIOD_MONTH_START) {
            edtPeriodStart.setText(formatted)
        } else {
            edtPeriodEnd.setText(formatted)
        }
    }

    // Choosing the current location again returns early and keeps the staff choice. A new location
    // clears it, since the staff picker is filtered by location.
    private fun setSelectedLocation(index: Int) {
        if (selectedLocationIndex == index) return

        selectedLocationIndex = index
        val selectedLocation = locations?.getOrNull(selectedLocationIndex)

        edtLocation.setText(selectedLocation?.name ?: getString(R.string.label_all_location))
        updateStaffSummary(null)
    }

    // Null becomes an empty list, which shows the all-staffs label. Otherwise the count is
    // formatted, so three ids show the staff-count text with 3.
    private fun updateStaffSummary(staffIds: LongArray?) {
        this.selectedStaffIds = staffIds?.toList() ?: emptyList()

        val staffCount = (this.selectedStaffIds ?: emptyList()).count()
        if (staffCount == 0) {
            edtStaff.setText(R.string.label_all_staffs)
        } else {
            edtStaff.setText(getString(R.string.formatter_staff_count, staffCount))
        }
    }

    companion object {
        private const val EXTRA_TYPE: String = "type"

        /**
         * Tell the start and end date fields apart in showDatePicker, onDateSet and
         * updateDateField.
         */
        const val PERIOD_MONTH_START = 10
        const val PERIOD_MONTH_END = 11
        private const val LOCATION_NONE = -1
        private const val REQUEST_SELECT_STAFF = 101

        /**
         * DEFAULT_FORMAT_DATE is the form sent to the presenter; FORMAT_DATE is used only for
         * display.
         */
        private const val DEFAULT_FORMAT_DATE = "yyyy-MM-dd"
        private const val FORMAT_DATE = "dd MMM yyyy"

        private const val EXTRA_STAFF_IDS = "staff_ids"
    }

}
