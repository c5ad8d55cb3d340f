/*
 * Hosts the work hours list. Each resume asks the presenter to load, and the presenter's callbacks
 * then drive the adapter and a StateView overlay. The start of request 100 shows skeleton rows,
 * and a result replaces them. An empty result shows the state view, and a failure shows an error
 * row only when no work hours are listed. Editing, adding and the state view's action all open
 * CreateWorkHoursActivity.
 */
package co.sylenex.attendance.presentation.workhours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.data.dto.WorkHourForm
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.presentation.createworkhours.CreateWorkHoursActivity
import co.sylenex.attendance.presentation.schedule.ScheduleTabFragment
import co.sylenex.attendance.util.ui.state.StateView
import dagger.android.support.AndroidSupportInjection

class WorkHoursFragment : BaseMvpFragment<WorkHoursContract, WorkHoursView>(), WorkHoursView,
    WorkHoursAdapter.OnWorkHourClickListener, ScheduleTabFragment, StateView.ActionListener {

    private lateinit var adapter: WorkHoursAdapter

    private lateinit var stateView: StateView

    /**
     * Tracks whether request 100 is in flight. showWorkHours reads it so the empty state is not
     * shown while a load is still running.
     */
    private var loading = false

    private fun fetchWorkHours() {
        presenter.loadWorkHours()
    }

    /**
     * Does nothing when the fragment has no activity. A given work hour is converted to a
     * WorkHourForm; otherwise null is passed to newIntent.
     */
    private fun openCreateWorkHours(workHour: WorkHour? = null) {
        activity?.let {
            it.startActivity(
                CreateWorkHoursActivity.newIntent(
                    it,
                    workHour?.let(WorkHourForm.CREATOR::fromWorkHour)
                )
            )
        }
    }

    /**
     * requireView throws if there is no view yet, so this must run after the content view has been
     * created.
     */
    private fun setupAdapter() {
        adapter = WorkHoursAdapter(this)
        requireView().findViewById<RecyclerView>(ViewIds.rvWorkHoursList).adapter = adapter
    }

    /**
     * The state view is attached to the root FrameLayout and sends its action clicks to
     * onActionClick.
     */
    private fun setupStateView() {
        val rootView = requireView().findViewById<FrameLayout>(ViewIds.root)
        stateView = StateView.create(rootView).apply {
            setActionClickListener(this@WorkHoursFragment)
        }
    }




    companion object {

        fun newInstance() = WorkHoursFragment()

    }

    override fun setLoading(id: Int, isLoading: Boolean) {
        // 100 is the request id of the work hour list load
        if (id == 100) {
            // Only the start of a load changes the views. It hides the state view and adds
            // skeletons, which stay until a later list or error replaces them.
            loading = isLoading
            if (isLoading) {
                stateView.isVisible = false
                adapter.showSkeleton()
            }
        }
    }

    override fun showMessage(messageRes: Int) {
        super.showMessage(messageRes)
    }

    override fun onAddClicked() {
        openCreateWorkHours()
    }

    override fun onWorkHourEdit(workHour: WorkHour) {
        openCreateWorkHours(workHour)
    }

    override fun showErrorMessage(requestId: Int, message: String) {
        super.showErrorMessage(requestId, message)
        if (requestId == 100) {
            // An error row is added only when no work hours are listed, so a failed refresh keeps
            // existing rows visible.
            if (adapter.workHourCount == 0) {
                adapter.showError()
            }
        }
    }

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun readArguments(arguments: Bundle?) {

    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_work_hours, container, false)
    }

    override fun onRetry() {
        fetchWorkHours()
    }

    /**
     * The empty check runs in the commit callback, after the list is on screen. When nothing
     * arrived and no load is running it passes code 4 to the state view; otherwise it hides the
     * state view.
     */
    override fun showWorkHours(workHours: List<WorkHour>) {
        adapter.submitWorkHours(workHours) {
            if (workHours.isEmpty() && !loading) {
                stateView.showError(4)
            } else {
                stateView.isVisible = false
            }
        }
    }

    /**
     * Opens CreateWorkHoursActivity without a work hour, whatever the error code or id.
     */
    override fun onActionClick(errorCode: Int, id: Int) {
        openCreateWorkHours()
    }

    /**
     * Reloads on every resume, including after returning from another activity.
     */
    override fun onResume() {
        super.onResume()
        fetchWorkHours()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupStateView()
        setupAdapter()
    }
}
