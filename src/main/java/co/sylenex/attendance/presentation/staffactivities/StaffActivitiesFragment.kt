/*
 * Lists today's clock activity of staff across all locations, using the absent staff layout and
 * its RecyclerView. initViews attaches the adapter and asks the presenter to load. The presenter's
 * loading, error and result callbacks switch the adapter between skeleton, error and item states,
 * and a retry from the adapter loads again. Tapping a row opens that user's clock activities for
 * the row's schedule date.
 */
package co.sylenex.attendance.presentation.staffactivities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.data.dto.ClockWithUser
import co.sylenex.attendance.presentation.userclockactivities.UserClockActivitiesActivity
import dagger.android.support.AndroidSupportInjection

/**
 * Today's clock activity of the staff of all locations.
 */
class StaffActivitiesFragment : BaseMvpFragment<StaffActivitiesPresenterContract, StaffActivitiesView>(),
    StaffActivitiesView, StaffActivitiesAdapter.AdapterListener {

    /**
     * Created once per fragment instance, so later views reuse it.
     */
    private val adapter by lazy { StaffActivitiesAdapter(this) }

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun readArguments(arguments: Bundle?) {
        // no-op
    }

    // The same single-list page as the absent staff panel.
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_staff_absent, container, false)

    override fun initViews(savedInstanceState: Bundle?) {
        // The RecyclerView keeps the id rvAbsentStaff from the shared layout.
        requireView().findViewById<RecyclerView>(R.id.rvAbsentStaff).adapter = adapter
        loadActivities()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives this view, so it is detached from the destroyed RecyclerView here.
        view?.findViewById<RecyclerView>(R.id.rvAbsentStaff)?.adapter = null
    }

    private fun loadActivities() {
        // Both the first load and the adapter's retry go through here.
        presenter.loadActivities(null)
    }

    override fun showActivities(activities: List<ClockWithUser>) {
        adapter.showItems(activities)
    }

    override fun setLoading(requestCode: Int, loading: Boolean) {
        // Only the start of the refresh request shows the skeleton; the end is not handled here,
        // so the list stays until showItems or showError replaces it.
        if (requestCode == StaffActivitiesPresenter.REQUEST_ATTENDANCE_LIST_REFRESH && loading) {
            adapter.showSkeleton()
        }
    }

    override fun showErrorMessage(requestCode: Int, errorMessage: String) {
        super.showErrorMessage(requestCode, errorMessage)
        // The base class shows the message first, and then the list switches to its error state.
        adapter.showError()
    }

    override fun onRetry() {
        loadActivities()
    }

    override fun onItemClick(userId: Long?, scheduleDate: String?, title: String?) {
        // A null title becomes an empty string for the intent.
        startActivity(UserClockActivitiesActivity.createIntent(requireContext(), userId, scheduleDate, title.orEmpty()))
    }
}
