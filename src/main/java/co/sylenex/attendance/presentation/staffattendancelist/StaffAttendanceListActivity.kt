/*
 * Lists staff attendance for the chosen location, status and search query, reading its starting
 * filters from intent extras. Any change to location, status chip or query goes through
 * loadStaffAttendance, which asks the presenter again with all three current values. Presenter
 * callbacks switch the adapter between skeleton, error and items, and a tap on a row opens that
 * user's clock activities. Back first closes an open search.
 */
package co.sylenex.attendance.presentation.staffattendancelist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseProcessMvpActivity
import co.sylenex.attendance.data.dto.ClockWithUser
import co.sylenex.attendance.model.OrganizationLocation
import co.sylenex.attendance.presentation.userclockactivities.UserClockActivitiesActivity
import com.google.android.material.chip.ChipGroup
import dagger.android.AndroidInjection

/**
 * Staff of one location (or all) split into clocked-in and not-clocked-in sections, filtered by
 * the status chips and the search query of the app bar.
 */
class StaffAttendanceListActivity :
    BaseProcessMvpActivity<StaffAttendanceListPresenter2, StaffAttendanceListView, StaffAttendanceListAction>(),
    StaffAttendanceListView,
    StaffAttendanceListAdapter.StaffAttendanceListListener,
    StaffAttendanceListAppbar.AppbarListener {

    /**
     * Created lazily once per activity, with the activity as listener for rows and retries.
     */
    private val adapter by lazy { StaffAttendanceListAdapter(this) }

    // The same list the dashboard shows; index 0 may be an "all locations" entry without an id.
    private var locations: List<OrganizationLocation> = emptyList()
    /**
     * Index into locations, not a location id.
     */
    private var selectedLocation = 0
    private var status = StaffAttendanceStatus.ALL_ACTIVITIES
    /**
     * Null means no search query.
     */
    private var searchQuery: String? = null

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_staff_attendance_list

    override fun readExtras(extras: Bundle?) {
        // A missing extras bundle or key gives index 0 and an empty location list.
        selectedLocation = extras?.getInt(EXTRA_SELECTED_LOCATION) ?: 0
        locations = extras?.getParcelableArrayList<OrganizationLocation>(EXTRA_LOCATIONS).orEmpty()
        // A missing or mismatched extra falls back to ALL_ACTIVITIES.
        status = extras?.getSerializable(EXTRA_STATUS) as? StaffAttendanceStatus
            ?: StaffAttendanceStatus.ALL_ACTIVITIES
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val appbar = findViewById<StaffAttendanceListAppbar>(R.id.vAppBar)
        // The chip is checked before the listener is set, so it does not trigger a second load.
        findViewById<ChipGroup>(R.id.cpgStatus).check(
            when (status) {
                StaffAttendanceStatus.HAS_CLOCKED_IN -> R.id.cpHasClockedIn
                StaffAttendanceStatus.HAS_NOT_CLOCKED_IN -> R.id.cpHasNotClockedIn
                StaffAttendanceStatus.ALL_ACTIVITIES -> R.id.cpAllActivities
            }
        )
        appbar.setOnClickListener(this)
        // An index outside the list gives a null name.
        appbar.setLocation(locations.getOrNull(selectedLocation)?.name)

        findViewById<RecyclerView>(R.id.rvStaffAttendance).adapter = adapter
        loadStaffAttendance()
    }

    private fun loadStaffAttendance() {
        presenter.fetchStaffAttendanceList(
            searchQuery,
            locations.getOrNull(selectedLocation)?.id,
            status
        )
    }

    override fun showStaffAttendanceList(list: List<ClockWithUser>) {
        // The adapter gets the current query and status along with the list; the last argument is
        // null.
        adapter.updateItems(list, searchQuery, status, null)
    }

    override fun setLoading(process: StaffAttendanceListAction?, loading: Boolean) {
        // Only the start of loading is handled; the next list or error replaces the skeleton.
        if (loading) adapter.showSkeleton()
    }

    override fun showErrorMessage(process: StaffAttendanceListAction?, errorMessage: String) {
        // Calls the view interface's default showErrorMessage, then switches the list to its error
        // state.
        super<StaffAttendanceListView>.showErrorMessage(process, errorMessage)
        adapter.showError()
    }

    override fun onBackClicked() {
        onBackPressed()
    }

    override fun onLocationClicked() {
        // The dialog rows follow the order of locations, so the clicked position is also the new
        // selectedLocation.
        val names = locations.map { it.name }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle(R.string.label_location)
            .setSingleChoiceItems(names, selectedLocation) { dialog, position ->
                selectedLocation = position
                findViewById<StaffAttendanceListAppbar>(R.id.vAppBar).setLocation(names[position])
                loadStaffAttendance()
                dialog.dismiss()
            }
            .show()
    }

    override fun onFilterChanged(status: StaffAttendanceStatus) {
        // The new status takes effect in the reload below.
        this.status = status
        loadStaffAttendance()
    }

    // The app bar reports queries from its timer thread, so the reload is moved to the UI thread.
    override fun onSearchQueryChanged(query: String?) {
        // The query is stored on the UI thread before the reload, so every load reads the current
        // value.
        runOnUiThread {
            searchQuery = query
            loadStaffAttendance()
        }
    }

    override fun onItemClicked(item: String) {
        // Rows report through the staff-item callback below.
    }

    override fun onRetry() {
        loadStaffAttendance()
    }

    override fun onItemClicked(userId: Long?, scheduleDate: String?, workHour: String?, clockTime: String?) {
        // A null work hour becomes an empty title; clockTime is not used.
        startActivity(UserClockActivitiesActivity.createIntent(this, userId, scheduleDate, workHour.orEmpty()))
    }

    override fun onBackPressed() {
        // An open search is closed first; only then does back leave the screen.
        if (findViewById<StaffAttendanceListAppbar>(R.id.vAppBar).collapseSearchIfExpanded()) return
        super.onBackPressed()
    }

    companion object {
        private const val EXTRA_SELECTED_LOCATION = "selected_location"
        private const val EXTRA_LOCATIONS = "locations"
        private const val EXTRA_STATUS = "status"

        fun createIntent(
            context: Context,
            selectedLocation: Int,
            locations: List<OrganizationLocation>,
            status: StaffAttendanceStatus
        ): Intent = Intent(context, StaffAttendanceListActivity::class.java).apply {
            // These keys must match those read in readExtras; the location list is copied into an
            // ArrayList because the extra requires one.
            putExtra(EXTRA_SELECTED_LOCATION, selectedLocation)
            putParcelableArrayListExtra(EXTRA_LOCATIONS, ArrayList(locations))
            putExtra(EXTRA_STATUS, status)
        }
    }
}
