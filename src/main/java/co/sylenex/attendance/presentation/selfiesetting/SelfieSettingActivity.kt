/*
 * Lists an organization's staff so the user can select staff and submit their ids for the selfie
 * setting. The app bar's search, the filter screen and the order sheet each update one piece of
 * state (searchKeyword, selectedFilters or ascendingOrder) and then call onQueryChanged. That call
 * rebuilds the whole staff request from the current state. The presenter answers through
 * showStaffList and setLoading. After a successful submit it calls showEmptyState, which marks the
 * button as done and closes the screen.
 */
package co.sylenex.attendance.presentation.selfiesetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseProcessMvpActivity
import co.sylenex.attendance.common.InviteStatus
import co.sylenex.attendance.common.NotificationType
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.tour.ActivityTracker
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.presentation.filter.FilterActivity
import co.sylenex.attendance.util.ui.appbar.SearchFilterAppBar
import co.sylenex.attendance.util.ui.recyclerview.ItemDecorationWithCallback
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.showProgress
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_selfie_setting.*

class SelfieSettingActivity : BaseProcessMvpActivity<SelfieSettingPresenterContract, SelfieSettingView, SelfieSettingAction>(),
    SelfieSettingView, OrderingOptionBottomSheet.OrderingOptionListener,
    SearchFilterAppBar.FilterMenuListener,
    SearchFilterAppBar.OrderMenuListener,
    SearchFilterAppBar.SearchListener {

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    @Inject
    lateinit var adminTourManager: ActivityTracker

    override fun initViews(savedInstanceState: Bundle?) {
        setupAppBar()
        setupRecyclerView()

        // The first load passes only the organization id; later loads go through onQueryChanged,
        // which adds the filters and the order.
        presenter.getStaffList(session.activeOrganizationId)

        btnSubmit.setOnClickListener {
            presenter.updateSelection(session.activeOrganizationId, adapter.getSelectedStaffIds())
        }

        adminTourManager.trackScreenDestroyed(this)
    }

    override fun readExtras(bundle: Bundle?) {
        return
    }

    override fun getLayoutResId() = R.layout.activity_selfie_setting

    override fun showStaffList(staffModels: List<StaffModel>) {
        if (staffModels.isEmpty()) {
            rvStaff.visibility = View.GONE
            txvSearchEmpty.visibility = View.VISIBLE
            // A blank keyword gets the plain not-found text; otherwise the keyword is formatted
            // into the message.
            txvSearchEmpty.text = if (searchKeyword.isNullOrBlank()) {
                getString(R.string.label_search_not_found)
            } else {
                getString(R.string.formatter_empty_search_result, searchKeyword)
            }
            return
        }

        rvStaff.visibility = View.VISIBLE
        txvSearchEmpty.visibility = View.GONE
        // isInitialLoad is true only for the first non-empty list and is cleared right after, so
        // the adapter can tell the first fill from later refreshes.
        adapter.setStaffList(staffModels, isInitialLoad)
        isInitialLoad = false
    }

    override fun showEmptyState() {
        btnSubmit.showProgressComplete(R.string.label_success_request_general)
        delayedFinish()
    }
    // Only the start of each action changes the UI here; a false loading flag matches no branch.
    override fun setLoading(action: SelfieSettingAction?, loading: Boolean) {
        when {
            action == SelfieSettingAction.GET_STAFF && loading -> {
                adapter.showSkeleton()
            }
            action == SelfieSettingAction.SET_SELFIE && loading -> {
                btnSubmit.showProgress(SubmitButtonStyler::applySubmittingStyle)
            }
        }
    }

    // Maps a NotificationType code to the values chosen for it on the filter screen; this map is
    // sent to FilterActivity and replaced by its result.
    private var selectedFilters = hashMapOf<Int, MutableList<Long>>()
    private var searchKeyword: String? = null
    private var ascendingOrder: Boolean? = null
    private var isInitialLoad = true

    private lateinit var adapter: SelfieSettingAdapter

    private object SubmitButtonStyler {
        fun applySubmittingStyle(params: ProgressParams) {
            params.buttonTextRes = R.string.state_submitting
            params.progressColorRes = R.color.white
        }
    }

    private fun setupAppBar() = with(vAppBar) {
        setOnFilterMenuClickListener(this@SelfieSettingActivity)
        setOnOrderMenuClickListener(this@SelfieSettingActivity)
        setOnSearchListener(this@SelfieSettingActivity)

        txtTitle.text = getString(R.string.label_configuration_organization_selfie_setting)
    }

    private fun setupRecyclerView(){
        adapter = SelfieSettingAdapter()
        rvStaff.adapter = adapter

        rvStaff.addItemDecoration(
            ItemDecorationWithCallback(
                rvStaff,
                callback = { position -> adapter.isStaffItem(position) }
            )
        )
    }

    private fun getLocationIds() = selectedFilters[NotificationType.LOCATION.code]?.toList()
    private fun getScheduleIds() = selectedFilters[NotificationType.SCHEDULE.code]?.toList()
    private fun getInvitationStatus(): String? {
        // For the invitation filter, the list holds InviteStatus ordinals rather than ids; a
        // missing key sends no status.
        val invitationStatusIndex = selectedFilters[NotificationType.INVITATION_STATUS.code]?.toList() ?: return null
        // An empty list and a list of two entries both send no status filter. For a single entry,
        // [ACCEPT.ordinal] gives InviteStatus.ACCEPT.value, and any other first entry gives
        // PENDING.
        if (invitationStatusIndex.isEmpty() || invitationStatusIndex.size == 2) return null

        return if (invitationStatusIndex[0] == InviteStatus.ACCEPT.ordinal.toLong()) {
            InviteStatus.ACCEPT.value
        } else {
            InviteStatus.PENDING.value
        }
    }

    override fun onOrderingSelected(isAscending: Boolean) {
        ascendingOrder = isAscending
        vAppBar.updateOrderIcon(true)
        // Re-querying with a null query also clears the stored search keyword.
        onQueryChanged(null)
    }

    override fun onOrderClick() {
        // The tag check stops repeated taps from opening a second sheet while one is already
        // shown.
        if (this.supportFragmentManager.findFragmentByTag("ordering_option_bottom_sheet") == null) {
            OrderingOptionBottomSheet.newInstance(ascendingOrder).show(
                this.supportFragmentManager,
                "ordering_option_bottom_sheet"
            )
        }
    }

    override fun onQueryChanged(query: String?) {
        searchKeyword = query
        // A null ascendingOrder, meaning no order has been chosen yet, is sent as ascending.
        presenter.getStaffList(
            organizationId = session.activeOrganizationId,
            keyword = query,
            locationIds = getLocationIds(),
            scheduleIds = getScheduleIds(),
            invitationStatus = getInvitationStatus(),
            ascending = ascendingOrder ?: true
        )
    }

    override fun onFilterClick() {
        // Request code 0 is the value onActivityResult checks to recognise this result.
        startActivityForResult(FilterActivity.newIntent(this, selectedFilters), 0)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        if (requestCode == 0) {
            val selectedItem = data?.getSerializableExtra("selected_item")
            // The extra replaces the filters only when it is a HashMap; otherwise the previous
            // selection stays.
            if (selectedItem is HashMap<*, *>) {
                selectedFilters = selectedItem as HashMap<Int, MutableList<Long>>
            }

            // Labels are built only for filter codes with at least one selected value, and codes
            // that NotificationType does not know are dropped. For example, a location list of [4]
            // and an empty schedule list show only the location label.
            val filterValues = selectedFilters?.run {
                keys.filter { selectedFilters[it]?.isNotEmpty() ?: false }
                    .mapNotNull { NotificationType.fromCode(it)?.label }
                    .toList()
            }

            vAppBar.setFilterItems(filterValues)
            // The new filters take effect through a fresh request, which also clears the search
            // keyword.
            onQueryChanged(null)
        }
    }

    // super<SelfieSettingView> picks that interface's implementation from among the inherited
    // ones.
    override fun showErrorMessage(action: SelfieSettingAction?, errorMessage: String) =
        super<SelfieSettingView>.showErrorMessage(action, errorMessage)

    override fun onTokenExpired(action: SelfieSettingAction?) = super<SelfieSettingView>.onTokenExpired(action)

    override fun onBackPressed() {
        // A back press that only closes the expanded search keeps the user on this screen.
        if (vAppBar.collapseSearch()) return
        super.onBackPressed()
    }
}
