/*
 * Lets the user pick staff from a list and hands the picked ids back to the caller as an activity
 * result. Callers build the launch intent with createIntent, and readExtras reads the same keys
 * back. initViews wires the toolbar, the apply button and a RecyclerView whose SelectionTracker
 * starts from preSelections. Each onResume and each settled search query goes through reloadStaff
 * to the presenter. The presenter calls back showStaffList, which merges schedules into the staff,
 * updates the adapter and then refreshes the subtitle, the scroll position and the decorations.
 * preSelections is shared state: the selection observer overwrites it, and the apply button
 * returns whatever it holds at that moment.
 */
package co.sylenex.attendance.presentation.staffselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager

import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseProcessMvpActivity
import co.sylenex.attendance.common.EmptyState
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.presentation.invitestaff.InviteStaffActivity
import co.sylenex.attendance.util.ui.recyclerview.ItemDecorationWithCallback
import co.sylenex.attendance.util.ui.recyclerview.RecyclerActionListener
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItemDetailsLookup
import co.sylenex.attendance.util.ui.recyclerview.SpacingItemDecoration

import com.jakewharton.rxbinding3.appcompat.queryTextChanges

import dagger.android.AndroidInjection

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_staff_selection.*

import java.util.concurrent.TimeUnit

class StaffSelectionActivity :
    BaseProcessMvpActivity<StaffSelectionPresenterContract, StaffSelectionView, StaffSelectionAction>(),
    StaffSelectionView, RecyclerActionListener {

    private var title: String? = null
    private var preSelections: LongArray? = null
    private var filterUserIds: LongArray? = null
    /**
     * Stays -1 when the extra is absent, and is passed to the presenter unchanged as the location
     * filter.
     */
    private var filterLocationId: Long = -1
    /**
     * When null, mapStaffSchedules returns the list untouched and the adapter is told there is no
     * schedule data to show.
     */
    private var scheduleOfficeHours: MutableList<ScheduleOfficeHour>? = null
    private var unselectableStaffIds: LongArray? = null

    private lateinit var adapter: StaffAdapter
    private var query: String? = null
    private var reloadPending = false // Set on reload; list updates then scroll back to the top
    private var searchDisposable: Disposable? = null

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    /**
     * The keys here must match those written by createIntent, since both sides use InitExtra.
     */
    override fun readExtras(savedInstanceState: Bundle?) {
        title = intent.getStringExtra(InitExtra.title)
        preSelections = intent.getLongArrayExtra(InitExtra.preSelections)
        filterUserIds = intent.getLongArrayExtra(InitExtra.filterUserIds)
        filterLocationId = intent.getLongExtra(InitExtra.filterLocationId, -1)
        // createIntent copies the schedules into an ArrayList before storing them, which is the
        // type read back here.
        scheduleOfficeHours = intent.getParcelableArrayListExtra(InitExtra.scheduleOfficeHour)
        unselectableStaffIds = intent.getLongArrayExtra(InitExtra.unSelectableStaffIds)
    }

    override fun getLayoutResId() = R.layout.activity_staff_selection

    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()
        setupApplyButton()
        setupStaffList()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // A caller that passes no title gets the generic select-staff label.
        toolbar.title = title ?: getString(R.string.label_select_staff)
    }

    /**
     * Returns preSelections, which the selection observer keeps current, so the result can be null
     * if nothing was preselected and the selection never changed.
     */
    private fun setupApplyButton() {
        btnApply.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra(Extra.selectedStaffIds, preSelections)
            })
            finish()
        }
    }

    private fun setupStaffList() {
        adapter = StaffAdapter(this)
        rvStaff.adapter = adapter
        rvStaff.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.spacing_xxlarge),
                false
            )
        )
        // Keys are stored as longs, StaffKeyProvider maps rows to staff ids, and the adapter's
        // predicate decides which rows may be selected.
        adapter.let { staffAdapter ->
            SelectionTracker.Builder<Long>(
                "selection_id_staffs",
                rvStaff,
                StaffKeyProvider(staffAdapter),
                RecyclerItemDetailsLookup(rvStaff),
                StorageStrategy.createLongStorage()
            ).withSelectionPredicate(StaffAdapter.StaffSelectionPredicate()).build().run {

                // The initial ids are set before the observer below is added, so this seeding does
                // not call updateSelection; showStaffList sets the subtitle once the list arrives.
                setItemsSelected(preSelections?.toList() ?: emptyList(), true)

                staffAdapter.selectionTracker = this
            }

            // Every later change copies the tracker's full selection into preSelections and
            // recomputes the subtitle.
            staffAdapter.selectionTracker?.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    updateSelection(staffAdapter.selectionTracker?.selection?.toList()?.toLongArray())
                }
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_select_staff, menu)
        val searchItem = menu?.findItem(R.id.action_search_staff)
        searchItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                toolbar.setBackgroundResource(R.drawable.bg_toolbar_search_red)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                toolbar.setBackgroundResource(R.color.colorPrimary)
                return true
            }
        })

        (searchItem?.actionView as SearchView).run {
            queryHint = getString(R.string.label_search_staff)
            setBackgroundResource(R.color.transparent)

            // skipInitialValue avoids a search when the menu is created, since onResume already
            // loads. The search waits 500 ms of quiet, and distinctUntilChanged skips it when the
            // text settles back on the same value; the shimmer shows only for a search that runs.
            searchDisposable = queryTextChanges()
                .skipInitialValue()
                .debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(uiScheduler)
                .doOnNext { applySearchFilter() }
                .subscribe(::search)
        }
        return true
    }

    /**
     * Disposing the subscription stops a late debounced query from calling search and reloadStaff
     * after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        rvStaff.adapter = null
        searchDisposable?.dispose()
    }

    /**
     * Reloads each time the screen comes to the foreground, which includes returning from
     * InviteStaffActivity.
     */
    override fun onResume() {
        super.onResume()
        reloadStaff()
    }

    /**
     * Passes the current query, which is null until the first search, together with the location
     * and user filters from the extras.
     */
    private fun reloadStaff() {
        reloadPending = true
        presenter.loadStaffs(query, filterLocationId, filterUserIds)
    }

    /**
     * The empty-state row reports its reason as an EmptyState name, and only NO_STAFF leads to the
     * invite screen.
     */
    override fun onItemClicked(reason: String) {
        if (reason == EmptyState.NO_STAFF.name) {
            startActivity(Intent(this, InviteStaffActivity::class.java))
        }
    }

    /**
     * The callback runs after the adapter has taken the new list, so updateSelection sees the new
     * staffCount. Posting the scroll defers it until the list has been laid out.
     */
    override fun showStaffList(staffList: List<StaffModel>, searchText: String) {
        adapter.updateStaffList(mapStaffSchedules(staffList), query, scheduleOfficeHours != null) {
            updateSelection(preSelections)
            if (reloadPending) rvStaff?.post {
                (rvStaff?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
                setupDecorations()
            }
        }
    }

    /**
     * This changes the models in place. For example, staff id 7 with schedules A (users 7 and 9)
     * and B (user 3) gets one WorkHour from A, and is disabled if 7 is among unselectableStaffIds.
     */
    private fun mapStaffSchedules(list: List<StaffModel>): List<StaffModel> {
        return scheduleOfficeHours?.let { schedules ->
            list.map {
                // Staff without an id get no work hours and keep their enabled state.
                if (it.id != null) {
                    val workHours = mutableListOf<WorkHour>()
                    schedules.forEach { schedule ->
                        if (schedule.organizationUserIds.contains(it.id)) {
                            workHours.add(
                                WorkHour(
                                    name = schedule.name,
                                    holiday = schedule.holiday,
                                    workStart = schedule.workStart,
                                    workEnd = schedule.workEnd
                                )
                            )
                        }
                    }

                    it.organisationUsers = workHours
                    // Without an unselectable list, the safe call yields null, and every staff
                    // member with an id is enabled.
                    it.enabled = unselectableStaffIds?.contains(it.id) != true
                }

                return@map it
            }
        } ?: list
    }

    /**
     * Runs from doOnNext, so the shimmer appears before search starts the reload.
     */
    fun applySearchFilter() {
        adapter.showShimmer(true)
    }

    fun search(query: CharSequence) {
        this.query = query.toString()
        reloadStaff()
    }

    /**
     * For example, 3 selected out of 20 staff gives the formatter 3 and 20, and a null selection
     * counts as 0.
     */
    private fun updateSelection(selections: LongArray?) {
        this.preSelections = selections
        val maxSelection = adapter.staffCount
        val newSelection = selections?.size ?: 0
        toolbar.subtitle =
            getString(R.string.formatter_selection_count, newSelection, maxSelection)
    }

    /**
     * The first run removes the SpacingItemDecoration from setupStaffList, and later runs remove
     * the previous callback decoration, so only one stays attached.
     */
    private fun setupDecorations() {
        if (rvStaff.itemDecorationCount > 0) rvStaff.removeItemDecorationAt(0)
        // The callback asks the adapter whether a position is a header, so the decoration can
        // treat header rows differently.
        rvStaff.addItemDecoration(ItemDecorationWithCallback(rvStaff, withDrawablePadding = true) {
            adapter.isHeaderAt(it)
        })
    }

    /**
     * A sync failure turns into a load-more row inside the list, while any other failure shows as
     * a toast.
     */
    override fun showErrorMessage(request: StaffSelectionAction?, errorMessage: String) {
        super.showErrorMessage(request, errorMessage)
        if (request == StaffSelectionAction.SYNC_STAFF_LIST) adapter.showLoadMore()
        else showTopToast(errorMessage)
    }

    /**
     * Only the sync request drives the shimmer here, and nothing is done when loading ends.
     */
    override fun setLoading(request: StaffSelectionAction?, loading: Boolean) {
        if (request != StaffSelectionAction.SYNC_STAFF_LIST) return
        if (loading) adapter.showShimmer()
    }

    /**
     * A retry reruns both the list load and the sync with the current query.
     */
    override fun onRetry() {
        reloadStaff()
    }

    private object InitExtra {
        const val title = "title"
        const val preSelections = "pre_selections"
        const val filterUserIds = "filter_user_ids"
        const val filterLocationId = "filter_location_id"
        const val scheduleOfficeHour = "schedule_office_hour"
        const val unSelectableStaffIds = "un_selectable_staff_ids"
    }

    /**
     * Callers read the picked ids from the result intent under this key.
     */
    private object Extra {
        const val selectedStaffIds = "staff_ids"
    }

    /**
     * Every argument except the context is optional, and absent ones are stored as null extras.
     */
    companion object IntentFactory {
        fun createIntent(
            context: Context,
            title: String? = null,
            preSelections: LongArray? = null,
            filterUserIds: LongArray? = null,
            filterLocationId: Long? = null,
            scheduleOfficeHours: List<ScheduleOfficeHour>? = null,
            unSelectableStaffIds: LongArray? = null
        ): Intent {
            return Intent(context, StaffSelectionActivity::class.java).apply {
                putExtra(InitExtra.title, title)
                putExtra(InitExtra.preSelections, preSelections)
                putExtra(InitExtra.filterUserIds, filterUserIds)
                putExtra(InitExtra.filterLocationId, filterLocationId)
                putExtra(InitExtra.scheduleOfficeHour, scheduleOfficeHours?.let { ArrayList(it) })
                putExtra(InitExtra.unSelectableStaffIds, unSelectableStaffIds)
            }
        }
    }
}
