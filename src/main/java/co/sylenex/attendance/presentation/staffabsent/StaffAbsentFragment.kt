/*
 * Hosts the absent-staff list: it attaches the adapter when the view is set up, asks the presenter
 * to load, and turns the presenter's callbacks into adapter states. Loading and error callbacks
 * matter only for request id 101, the id the presenter uses for this load. When loading starts,
 * skeleton rows are appended; on error, the error row is appended; results replace the whole list.
 * A retry tap runs the same load again.
 */
package co.sylenex.attendance.presentation.staffabsent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.data.dto.AbsentOrganizationUser
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_staff_absent.rvAbsentStaff

class StaffAbsentFragment : BaseMvpFragment<StaffAbsentPresenterContract, StaffAbsentView>(),
    StaffAbsentView, StaffAbsentAdapter.StaffAbsentListener {

    /**
     * Owned by the fragment, so the adapter and its current rows outlive a destroyed view and are
     * attached again in the next initViews.
     */
    private val adapter by lazy {
        StaffAbsentAdapter(this)
    }

    companion object {
        fun newInstance() = StaffAbsentFragment()
    }

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_staff_absent, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the destroyed view's RecyclerView no longer references it.
        rvAbsentStaff.adapter = null
    }

    override fun showStaffAbsent(staffs: List<AbsentOrganizationUser>) {
        adapter.submitStaffList(staffs)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        rvAbsentStaff.adapter = adapter
        requestStaffAbsent()
    }

    override fun readArguments(savedInstanceState: Bundle?) {

    }

    override fun setLoading(loadRequestId: Int, loading: Boolean) {
        // loading = false is ignored, because the next submitStaffList or showError removes the
        // skeleton rows.
        if (loadRequestId == 101 && loading) {
            adapter.showSkeleton()
        }
    }

    override fun showMessage(messageRequestId: Int) {
        super.showMessage(messageRequestId)
    }

    override fun showErrorMessage(messageRequestId: Int, errorMessage: String) {
        super.showErrorMessage(messageRequestId, errorMessage)
        if (messageRequestId == 101) {
            adapter.showError()
        }
    }

    override fun onRetry() {
        requestStaffAbsent()
    }

    override fun onItemClick(staffId: Long?) {}

    private fun requestStaffAbsent() {
        presenter.loadStaffAbsent()
    }
}
