/*
 * Shows a staff roster for one work schedule and a chosen date, with an app bar for picking both,
 * a list of staff rows and a state view for empty or failed results. initViews builds the views
 * and then asks the presenter to refresh. The schedule list arrives in showItems, which re-applies
 * the stored selection through onScheduleSelected. Each change of schedule or date goes through
 * reloadRoster to presenter.onDateChanged, and results come back through showRoster, setLoading
 * and showErrorMessage. These methods share selectedDate, selectedIndex, selectedScheduleId,
 * schedules and isLoading, and together they decide between rows, skeleton and empty state.
 */
package co.sylenex.attendance.presentation.roster

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.ext.openGuidebookSchedule
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.data.dto.ShiftHeader
import co.sylenex.attendance.data.dto.UserWithWorkHourRoster
import co.sylenex.attendance.model.WorkSchedule
import co.sylenex.attendance.presentation.assignschedule.AssignScheduleActivity
import co.sylenex.attendance.presentation.createschedule.CreateScheduleActivity
import co.sylenex.attendance.presentation.main.ToolbarHost
import co.sylenex.attendance.presentation.rosterweekly.RosterWeeklyActivity
import co.sylenex.attendance.presentation.schedule.ScheduleActivity
import co.sylenex.attendance.util.ui.recyclerview.SpacingItemDecoration
import co.sylenex.attendance.util.ui.state.StateView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import dagger.android.support.AndroidSupportInjection
import java.util.Calendar
import java.util.Date

class RosterFragment :
    BaseMvpFragment<RosterContract, RosterView>(),
    RosterView,
    RosterAdapter.RosterEventListener,
    RosterAppBar.RosterAppBarListener,
    DatePickerDialog.OnDateSetListener,
    ScheduleSelectDialog.ScheduleSelectListener,
    StateView.ActionListener,
    StateView.GuidebookListener {

    /**
     * Created on first use with this fragment as its listener, and kept across view recreation
     * because it is a field.
     */
    private val rosterAdapter by lazy { RosterAdapter(this) }
    private var emptyStateView: StateView? = null
    private var selectedIndex = 0
    private var selectedDate = Calendar.getInstance()
    /**
     * Starts at -1 so the first schedule delivered in showItems differs from it and triggers a
     * roster load.
     */
    private var selectedScheduleId: Long = -1L
    private var schedules: List<WorkSchedule> = emptyList()
    private var isLoading: Boolean = false
    private var mainToolbarHost: ToolbarHost? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_roster, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? ToolbarHost)?.let {
            mainToolbarHost = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun readArguments(arguments: Bundle?) {
        // no-op
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupAppBar()
        setupRecyclerView()
        setupEmptyState()
        // Runs last, so the app bar, list and state view exist when the presenter's results are
        // delivered.
        loadSchedules()
    }

    private fun setupAppBar() {
        // Shows today, which matches selectedDate's initial value of Calendar.getInstance().
        requireView()
            .findViewById<RosterAppBar>(ViewIds.ablRoster)
            .date = Date()

        requireView()
            .findViewById<RosterAppBar>(ViewIds.ablRoster)
            .setAppBarListener(this)

        mainToolbarHost?.setToolbar(requireView().findViewById(ViewIds.toolbar))
    }

    private fun setupRecyclerView() {
        requireView()
            .findViewById<RecyclerView>(ViewIds.rvRoster)
            .adapter = rosterAdapter
        requireView()
            .findViewById<RecyclerView>(ViewIds.rvRoster)
            .addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_xxlarge), false))

        // Jumps back to today; onDatePicked reloads, and the visibility update then hides the
        // button because today is in the current week.
        requireView().findViewById<ExtendedFloatingActionButton>(ViewIds.fabShortcut)
            .setOnClickListener {
                onDatePicked(Date())
                updateShortcutVisibility()
            }
    }

    private fun updateShortcutVisibility() {
        // Example with Sunday as first day: selected Wednesday 10th and today Friday 12th both map
        // to Sunday 7th, so the button is hidden.
        val today = Calendar.getInstance()
        // The first day of each week is compared, so the shortcut hides only within the current week.
        val selectedStart = weekStart(selectedDate)
        val todayStart = weekStart(today)
        val isThisWeek = selectedStart.get(Calendar.YEAR) == todayStart.get(Calendar.YEAR) &&
            selectedStart.get(Calendar.DAY_OF_YEAR) == todayStart.get(Calendar.DAY_OF_YEAR)
        requireView().findViewById<ExtendedFloatingActionButton>(ViewIds.fabShortcut).visibility = if (isThisWeek) View.GONE else View.VISIBLE
    }

    /**
     * Works on a clone so selectedDate is not moved; setting DAY_OF_WEEK keeps the same week and
     * uses the calendar's locale-dependent first day.
     */
    private fun weekStart(calendar: Calendar): Calendar =
        (calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }

    private fun setupEmptyState() {
        emptyStateView = StateView.create(
            requireView().findViewById(ViewIds.contentRoot)
        )
        emptyStateView?.setActionClickListener(this)
        emptyStateView?.setGuidebookClickListener(this)
    }

    private fun loadSchedules() {
        presenter.onRefresh()
    }

    override fun onCalendarClick() {
        // Opens at the current selection; Calendar months are zero-based, as DatePickerDialog
        // expects.
        DatePickerDialog(
            requireContext(),
            this,
            selectedDate[Calendar.YEAR],
            selectedDate[Calendar.MONTH],
            selectedDate[Calendar.DAY_OF_MONTH]
        ).show()
    }

    override fun onScheduleClick() {
        val fragmentManager = requireActivity().supportFragmentManager
        // A dialog already showing under this tag is not stacked again on repeated taps.
        if (fragmentManager.findFragmentByTag("schedule_radio_dialog") != null) return
        ScheduleSelectDialog
            .create(selectedIndex, schedules)
            .also {
                // Makes this fragment the dialog's target so the chosen position can come back to
                // onScheduleSelected.
                it.setTargetFragment(this, 0)
            }
            .show(fragmentManager, "schedule_radio_dialog")
    }

    override fun onScheduleListClick() {
        startActivity(ScheduleActivity.createIntent(requireContext()))
    }

    override fun onCreateNewSchedule() {
        startActivity(CreateScheduleActivity.createIntent(requireContext()))
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's zero-based month goes straight into Calendar; the time of day is left
        // unchanged.
        selectedDate.set(year, month, dayOfMonth)
        requireView().findViewById<RosterAppBar>(ViewIds.ablRoster).date = selectedDate.time
        // Reloads with whatever selectedScheduleId holds, which is -1 if no schedule has been
        // delivered yet.
        reloadRoster()
        updateShortcutVisibility()
    }

    /**
     * OnDatePicked called from ExtendedFloatingActionButton
     */
    override fun onDatePicked(date: Date) {
        // Re-reads the id from the list so the reload uses the schedule that is currently
        // selected.
        val scheduleId = schedules.getOrNull(selectedIndex)?.id
        selectedDate.time = date

        // Without a schedule at selectedIndex only the date and the app bar change, and no load
        // starts.
        if (scheduleId != null) {
            selectedScheduleId = scheduleId
            reloadRoster()
        }

        requireView().findViewById<RosterAppBar>(ViewIds.ablRoster).date = date
    }

    override fun onScheduleSelected(position: Int) {
        // Positions outside the list are ignored, which also covers an empty list.
        schedules.getOrNull(position)?.also {
            requireView().findViewById<RosterAppBar>(ViewIds.ablRoster).schedule = it.name

            // Picking the same schedule again only refreshes the title. Example: the first
            // delivery with id 7 at index 0 differs from -1, so it sets 7 and reloads.
            if (it.id != selectedScheduleId) {
                // A schedule with a null id is loaded as id 0.
                selectedScheduleId = it.id ?: 0
                reloadRoster()
            }

            selectedIndex = position
        }
    }

    override fun showItems(schedules: List<WorkSchedule>) {
        this.schedules = schedules
        // An empty list goes straight to the no-schedule state; updateEmptyState checks schedules
        // first.
        if (schedules.isEmpty()) {
            updateEmptyState(false)
        }

        // Keeps the previous choice after a refresh; if the list has shrunk below selectedIndex,
        // nothing is selected or reloaded.
        onScheduleSelected(selectedIndex)
    }

    override fun onStaffClick(staff: UserWithWorkHourRoster) {
        startActivity(
            Intent(requireContext(), RosterWeeklyActivity::class.java).apply {
                putExtra("type", "admin")
                putExtra(
                    "organization_user_id",
                    staff.organizationUserId
                )
                putExtra(
                    "organization_user_name",
                    staff.name
                )
            }
        )
    }

    override fun onToggleShift(filter: String?, selected: Boolean) =
        presenter.onSelectionChanged(filter, !selected)

    override fun showRoster(
        shift: List<ShiftHeader>,
        userWorkHourRosters: List<UserWithWorkHourRoster>
    ) {
        // The state view is updated only after the adapter has taken the new data, so itemCount
        // reflects it.
        rosterAdapter.submitRoster(shift, userWorkHourRosters) {
            runDelayed(50) {
                if (rosterAdapter.itemCount > 0) {
                    emptyStateView?.visibility = View.GONE
                } else if (!isLoading) {
                    emptyStateView?.showError(5)
                }

                // the view may already be gone when this delayed callback runs
                view?.findViewById<RecyclerView>(ViewIds.rvRoster)?.invalidateItemDecorations()
            }
        }
    }

    /**
     * The same numbers are passed to showError elsewhere in this class.
     */
    override fun onActionClick(id: Int, type: Int) {
        if (type == 4)
            startActivity(CreateScheduleActivity.createIntent(requireContext()))

        if (type == 5)
            startActivity(AssignScheduleActivity.createIntent(requireContext()))
    }

    override fun onGuidebookClick(id: Int, type: Int) {
        requireActivity().openGuidebookSchedule()
    }

    override fun setLoading(requestCode: Int, isLoading: Boolean) {
        // Only request code 101 updates the loading flag and the state view; other codes are
        // ignored here.
        if (requestCode == 101) {
            this.isLoading = isLoading
            updateEmptyState(isLoading)
        }
    }

    private fun updateEmptyState(isLoading: Boolean) {
        // No schedules takes priority over everything else; rows already in the list are left as
        // they are.
        if (schedules.isEmpty()) {
            emptyStateView?.showError(4)
        } else if (rosterAdapter.itemCount > 0) {
            return
        } else {
            if (isLoading) {
                rosterAdapter.showSkeleton()
            } else {
                emptyStateView?.showError(5)
            }
        }
    }

    override fun onRetry() = reloadRoster()

    override fun showErrorMessage(requestCode: Int, errorMessage: String) {
        super<RosterView>.showErrorMessage(requestCode, errorMessage)
        // Failures under codes other than 101 always replace the list with an error and show a
        // toast; failures under 101 replace it only when it is empty.
        if (requestCode != 101) {
            rosterAdapter.showError()
            requireContext().showTopToast(errorMessage)
        } else {
            if (rosterAdapter.itemCount == 0) {
                rosterAdapter.showError()
            }
        }
    }

    /**
     * Reloads roster based on current selection
     */
    private fun reloadRoster() {
        // Hides any earlier state and shows a skeleton until showRoster or an error replaces it.
        emptyStateView?.visibility = View.GONE
        rosterAdapter.showInitialSkeleton()
        presenter.onDateChanged(
            scheduleId = selectedScheduleId,
            selectedDate = selectedDate.time
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter, which outlives the view, so it no longer refers to the destroyed
        // RecyclerView.
        requireView().findViewById<RecyclerView>(ViewIds.rvRoster).adapter = null
    }
}
