/*
 * Shows the staff directory as a list filled through StaffListAdapter, with a toolbar search that
 * filters it and row actions to call, message, re-invite or open a profile. Loads go to the
 * presenter in two ways: showEmptyState for a full reload, or showMessage with the current search
 * text for a refresh. The presenter answers through showStaffList, showUnassignedStaffs,
 * setLoading and showErrorMessage. The adapter must exist before the first load, because every
 * adapter call is skipped while it is null. Every resume triggers a refresh, and OK results from
 * the profile and schedule screens trigger a reload.
 */
package co.sylenex.attendance.presentation.stafflist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.ext.goToMessagingApp
import co.sylenex.attendance.ext.goToPhoneApp
import co.sylenex.attendance.ext.goToWhatsAppOrInstall
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.showInvitationDialog
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.presentation.assignschedule.AssignScheduleActivity
import co.sylenex.attendance.presentation.invitestaff.InviteStaffActivity
import co.sylenex.attendance.presentation.main.ToolbarHost
import co.sylenex.attendance.presentation.profile.ProfileActivity
import co.sylenex.attendance.util.ui.recyclerview.ItemDecorationWithCallback
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Serves as the presenter's view contract and as listener for both the adapter and each staff row,
 * so list and row events arrive in the methods below.
 */
class StaffListFragment :
    BaseMvpFragment<StaffListView, StaffListContract>(), StaffListContract,
    StaffListAdapter.StaffListListener, StaffItemContract.StaffItemActionListener {

    companion object {
        fun createInstance(): StaffListFragment {
            return StaffListFragment()
        }
    }

    /**
     * Created in setupRecyclerView; until then each adapter?. call here does nothing, so presenter
     * results that arrive earlier are dropped.
     */
    private var adapter: StaffListAdapter? = null
    /**
     * Set only when the host activity implements ToolbarHost; otherwise setupToolbar never hands
     * the toolbar over.
     */
    private var mainActivity: ToolbarHost? = null
    /**
     * Last debounced search text; null until the first search, and refreshStaffList sends it as an
     * empty string.
     */
    private var searchQuery: String? = null
    private var searchDisposable: Disposable? = null
    /**
     * Set by each refresh; while true, a delivered list scrolls back to the top and re-adds the
     * header decoration.
     */
    private var refreshRequested: Boolean = false

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_staff_list, container, false)
    }

    override fun readArguments(arguments: Bundle?) {}

    /**
     * Order matters: the adapter must exist before requestStaffList, or its clearing of unassigned
     * staff is skipped. onResume then refreshes as well, so a first start issues both a full load
     * and a refresh.
     */
    override fun initViews(savedInstance: Bundle?) {
        setupToolbar()
        setupRecyclerView()
        requestStaffList()
    }

    override fun onCall(phoneNumber: String?) {
        // -1 is not 2, so showErrorMessage shows the failure as a toast rather than as an error
        // row.
        activity?.goToPhoneApp(phoneNumber) { message -> showErrorMessage(-1, message) }
    }

    override fun onWhatsApp(phoneNumber: String?) {
        activity?.goToWhatsAppOrInstall(phoneNumber) { message ->
            showErrorMessage(-1, message)
        }
    }

    override fun onReInvite(phoneNumber: String) {
        // A null result from the dialog ends the flow without opening any app; otherwise that
        // value goes to goToMessagingApp along with a prefilled invitation.
        activity?.showInvitationDialog {
            if (it != null) {
                activity?.goToMessagingApp(it, phoneNumber, buildInvitationMessage(phoneNumber))
            }
        }
    }

    /**
     * onRetry does a full reload through showEmptyState, while onRetryClick below refreshes with
     * the current search text.
     */
    override fun onRetry() {
        requestStaffList()
    }

    override fun onRetryClick() {
        refreshStaffList()
    }

    override fun onStaffClick(staff: StaffModel) {
        activity?.let { context ->
            startActivityForResult(
                ProfileActivity.createIntent(context, staff.id),
                102
            )
        }
    }

    override fun onResume() {
        super.onResume()
        refreshStaffList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the two screens started here, 101 for assign schedule and 102 for profile, cause a
        // reload, and only when they return RESULT_OK; cancelled returns leave the list unchanged.
        if ((requestCode == 101 || requestCode == 102)
            && resultCode == Activity.RESULT_OK
        ) {
            requestStaffList()
        }
    }

    override fun onAction() {
        activity?.let { context ->
            startActivityForResult(
                AssignScheduleActivity.createIntent(context),
                101
            )
        }
    }

    override fun onEmptyStateActionClick(reason: String) {
        // Only the "no_staff" reason has an action; any other reason is ignored.
        when (reason) {
            "no_staff" -> activity?.let { context ->
                context.startActivity(InviteStaffActivity.createIntent(context))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolbarHost) {
            mainActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.menu_directory, menu)
        menu.findItem(R.id.action_search_staff).apply {
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Rebuilding the menu brings back the invite item hidden on expand, because
                    // onCreateOptionsMenu inflates it afresh.
                    activity?.invalidateOptionsMenu()
                    requireView().findViewById<Toolbar>(R.id.toolbar)
                        .setBackgroundResource(R.color.colorPrimary)
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    menu.findItem(R.id.action_invite_staff)?.isVisible = false
                    requireView().findViewById<Toolbar>(R.id.toolbar)
                        .setBackgroundResource(R.drawable.bg_toolbar_search_red)
                    return true
                }
            })
            (actionView as SearchView).apply {
                queryHint = getString(R.string.label_search_staff)
                // skipInitialValue drops the text present when the view binds, so building the
                // menu starts no search. distinctUntilChanged ignores a pause that ends on the
                // same text. onSearchChanged shows the skeleton before search stores the query and
                // refreshes.
                setBackgroundResource(R.color.transparent)
                // Searches once typing has paused for half a second
                searchDisposable = queryTextChanges()
                    .skipInitialValue()
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .observeOn(uiScheduler)
                    .doOnNext { onSearchChanged() }
                    .subscribe(::search)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the list's adapter and stops the search subscription so neither outlives the
        // view.
        requireView().findViewById<RecyclerView>(R.id.rvStaffList).adapter = null
        searchDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_invite_staff -> {
                activity?.startActivity(InviteStaffActivity.createIntent(requireContext()))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showStaffList(staffList: List<StaffModel>, searchKeyword: String?) {
        // An empty keyword is passed as null, so a cleared search reaches the adapter the same as
        // no search. The trailing block is the adapter's commit callback.
        adapter?.showStaffList(staffList, searchKeyword?.takeIf { it.isNotEmpty() }) {
            if (refreshRequested) {
                // post defers the scroll and decoration until after the pending layout pass, so
                // position 0 refers to the new list.
                view?.findViewById<RecyclerView>(R.id.rvStaffList)?.post {
                    view?.findViewById<RecyclerView>(R.id.rvStaffList)?.let {
                        (it.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                            0,
                            0
                        )
                    }
                    setupItemDecoration()
                }
            }
        }
    }

    override fun showUnassignedStaffs(unassignedStaffList: List<StaffModel>) {
        adapter?.showUnassignedStaffs(unassignedStaffList)
    }

    override fun setLoading(loadingType: Int, loading: Boolean) {
        // Only loading type 2 turning on shows the skeleton; other types and loading=false change
        // nothing here.
        if (loadingType == 2 && loading) {
            adapter?.showSkeleton()
        }
    }

    override fun showErrorMessage(errorCode: Int, errorMessage: String) {
        super.showErrorMessage(errorCode, errorMessage)

        // Code 2 shows an error row in the list instead of a toast.
        if (errorCode == 2) {
            adapter?.showError()
        } else {
            requireContext().showTopToast(errorMessage)
        }
    }

    override fun onCancelInvitation(id: Long) {
        activity?.let { context ->
            AlertDialog.Builder(context).apply {
                setMessage(R.string.dialog_cancel_invitation)
                // Only Yes removes the invitation, through the presenter, and confirms with a
                // toast; No simply closes the dialog.
                setPositiveButton(R.string.action_yes) { dialogInterface, _ ->
                    presenter.showStaffRemoved(id)
                    context.showTopToast(R.string.label_invitation_canceled)
                    dialogInterface.cancel()
                }
                setNegativeButton(R.string.action_no) { dialog, _ -> dialog.cancel() }
            }.create().also { dialog ->
                dialog.overrideButtonColors(
                    positive = R.color.redDefault,
                    negative = R.color.greyDefault
                )
            }.show()
        }
    }

    private fun setupToolbar() {
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            title = context.getString(R.string.label_directory)
        }
        // Runs after the title is set, so the host receives the titled toolbar.
        mainActivity?.setToolbar(requireView().findViewById(R.id.toolbar))
    }

    private fun setupRecyclerView() {
        adapter = StaffListAdapter(this, this)
        requireView().findViewById<RecyclerView>(R.id.rvStaffList).apply {
            adapter = this@StaffListFragment.adapter
        }
    }

    private fun setupItemDecoration() {
        view?.findViewById<RecyclerView>(R.id.rvStaffList)?.apply {
            // Replace the previous decoration so headers are not drawn twice
            if (itemDecorationCount > 0) {
                // Only index 0 is removed, so this relies on the list holding no other decoration.
                removeItemDecorationAt(0)
            }
            addItemDecoration(
                ItemDecorationWithCallback(this, true, { pos ->
                    this@StaffListFragment.adapter?.isAlphabetHeader(pos) == true
                }))

        }
    }

    fun onSearchChanged() {
        // Called from the search stream just before search, so the skeleton shows while the
        // filtered results load.
        adapter?.showSkeleton(true)
    }

    private fun requestStaffList() {
        // The unscheduled staff are asked for at once, not when the emptied list commits: a list
        // submitted meanwhile (the skeleton on resume) drops that commit's callback.
        adapter?.showUnassignedStaffs(emptyList())
        presenter.showEmptyState()
    }

    private fun refreshStaffList() {
        refreshRequested = true
        // A null query is sent as "". For example, a resume before any search calls
        // showMessage("").
        presenter.showMessage(searchQuery.orEmpty())
    }

    fun search(query: CharSequence) {
        // Stored before refreshing so later refreshes from onResume or retry keep the same filter.
        searchQuery = query.toString()
        refreshStaffList()
    }

    private fun buildInvitationMessage(phoneNumber: String): String {
        // The config may be null, and then both the owner and organization arguments are null.
        val currentOrg = session.getAttendanceConfig()
        return getString(
            R.string.message_invitation_message,
            currentOrg?.ownerName,
            currentOrg?.organizationName,
            phoneNumber
        )
    }
}
