/*
 * Shows the list of work schedules in a RecyclerView and routes taps to the create, edit or detail
 * screens. Each resume asks the presenter for the list. The presenter answers through setLoading,
 * showWorkSchedules and showErrorMessage, which switch between skeleton rows, the filled list, an
 * empty state in stateView and an error row. A create started from here comes back through
 * onActivityResult, which may hand the child fragment manager to the admin tour tracker.
 */
package co.sylenex.attendance.presentation.workschedule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.ext.openGuidebookSchedule
import co.sylenex.attendance.tour.ActivityTracker
import co.sylenex.attendance.data.dto.WorkScheduleForm
import co.sylenex.attendance.model.WorkSchedule
import co.sylenex.attendance.presentation.createschedule.CreateScheduleActivity
import co.sylenex.attendance.presentation.schedule.ScheduleTabFragment
import co.sylenex.attendance.presentation.workscheduledetail.WorkScheduleDetailActivity
import co.sylenex.attendance.util.ui.state.StateView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WorkScheduleFragment : BaseMvpFragment<WorkScheduleContract, WorkScheduleView>(),
    WorkScheduleView,
    WorkScheduleAdapter.OnScheduleActionListener,
    ScheduleTabFragment,
    StateView.ActionListener,
    StateView.GuidebookListener {

    private lateinit var adapter: WorkScheduleAdapter
    private lateinit var stateView: StateView
    /**
     * Set in setLoading for request 101 and read in showWorkSchedules. It holds the last isLoading
     * value, so it is false once loading has ended.
     */
    private var isContentLoaded = false

    @Inject
    lateinit var adminTourManager: ActivityTracker

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_work_schedule, container, false)
    }

    override fun readArguments(savedInstanceState: Bundle?) {
        // Template method : implement if needed
    }

    /**
     * adapter and stateView are lateinit and assigned only here, so the presenter callbacks that
     * use them must not arrive before initViews.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setupStateView()
        setupRecyclerView()
    }

    private fun setupStateView() {
        stateView = StateView.create(requireView().findViewById<FrameLayout>(ViewIds.root))
        stateView.setActionClickListener(this)
        stateView.setGuidebookClickListener(this)
    }

    private fun setupRecyclerView() {
        adapter = WorkScheduleAdapter(this)
        requireView().findViewById<RecyclerView>(ViewIds.rvWorkScheduleList).apply {
            adapter = this@WorkScheduleFragment.adapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fetched again after coming back from the create
        // or detail screens.
        loadWorkSchedules()
    }

    private fun loadWorkSchedules() {
        presenter.loadWorkSchedules()
    }

    override fun setLoading(requestId: Int, isLoading: Boolean) {
        // 101: work schedule list request
        if (requestId == 101) {
            // A true value hides the state view and fills the list with skeleton rows. A false
            // value only clears the flag and leaves the rows to showWorkSchedules or
            // showErrorMessage.
            isContentLoaded = isLoading
            if (isLoading) {
                stateView.visibility = View.GONE
                adapter.showSkeletons()
            }
        }
    }

    override fun showWorkSchedules(schedules: List<WorkSchedule>) {
        // The choice is made in the callback passed to submitSchedules, after the adapter has
        // taken the new list. Example: loading has ended, so the flag is false, and the list is
        // empty, so stateView shows state 4. Any non-empty list hides stateView.
        adapter.submitSchedules(schedules) {
            if (schedules.isEmpty() && !isContentLoaded) {
                stateView.showError(4)
            } else {
                stateView.visibility = View.GONE
            }
        }
    }

    override fun showMessage(messageId: Int) {
        super<WorkScheduleView>.showMessage(messageId)
    }

    override fun onAddClicked() {
        openScheduleScreen()
    }

    private fun openGuidebook() {
        activity?.openGuidebookSchedule()
    }

    override fun onRetry() {
        loadWorkSchedules()
    }

    override fun onScheduleClick(workSchedule: WorkSchedule) {
        openScheduleScreen(workSchedule)
    }

    /**
     * With no schedule, this opens the create screen for a result with request code 10. An
     * editable schedule opens the same create screen filled from its form. Any other schedule,
     * including one whose editable is null, opens the detail screen.
     */
    private fun openScheduleScreen(workSchedule: WorkSchedule? = null) {
        // Returns while the fragment is detached, because requireActivity below would throw
        // without an activity.
        if (activity == null) return

        val isEditable = workSchedule?.editable == true
        val workScheduleForm = workSchedule?.let {
            WorkScheduleForm.fromWorkSchedule(it)
        }

        if (workSchedule == null) {
            // 10: create schedule request, answered in onActivityResult
            startActivityForResult(
                CreateScheduleActivity.createIntent(requireActivity()),
                10
            )
        } else if (isEditable) {
            startActivity(
                CreateScheduleActivity.createIntent(requireActivity(), workScheduleForm)
            )
        } else {
            startActivity(
                WorkScheduleDetailActivity.createIntent(requireActivity(), workScheduleForm)
            )
        }
    }

    /**
     * Both arguments are ignored. Every state view action opens the create screen.
     */
    override fun onActionClick(actionType: Int, itemPosition: Int) {
        openScheduleScreen()
    }

    /**
     * Shows the admin tour once a flexible work schedule has been created.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 10 with the boolean extra set to true shows the tour. A null
        // data intent gives null here, which also skips it.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                10 -> {
                    val isCreated = data?.getBooleanExtra(
                        "extra_flexible_has_created",
                        false
                    )
                    if (isCreated == true) {
                        showAdminTour()
                    }
                }
            }
        }
    }

    override fun showErrorMessage(requestId: Int, errorMessage: String) {
        super<WorkScheduleView>.showErrorMessage(requestId, errorMessage)
        if (requestId == 101) {
            // The error row appears only when the adapter holds no schedules, so rows already
            // loaded stay visible after a failed reload.
            if (adapter.getScheduleCount() == 0) {
                adapter.showErrorItem()
            }
        }
    }

    private fun showAdminTour() {
        val isCurrentFragmentAttached =
            childFragmentManager.findFragmentByTag("csat_flexible_schedule_bottom_sheet") != null

        // Returns when a child fragment with that tag is already present.
        if (isCurrentFragmentAttached) return

        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            adminTourManager.trackFragmentAttached(childFragmentManager)
        }
    }

    /**
     * Both arguments are ignored. The guidebook is opened through the activity, and nothing
     * happens while the fragment is detached.
     */
    override fun onGuidebookClick(rowId: Int, actionType: Int) {
        openGuidebook()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the RecyclerView as the view goes away.
        requireView().findViewById<RecyclerView>(ViewIds.rvWorkScheduleList).adapter = null
    }

    companion object {
        fun newInstance() = WorkScheduleFragment()
    }

}
