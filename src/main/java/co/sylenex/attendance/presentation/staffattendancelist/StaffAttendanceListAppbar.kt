/*
 * Custom app bar for the staff attendance list that inflates its own layout and toolbar menu. It
 * reports back taps, location taps, status chip changes and delayed search queries to a single
 * AppbarListener. Expanding the search action swaps the toolbar background and title style;
 * collapsing it restores the primary color and shows the filter row. Events arriving before
 * setOnClickListener is called are dropped, because the listener is still null.
 */
package co.sylenex.attendance.presentation.staffattendancelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import co.sylenex.attendance.R
import co.sylenex.attendance.util.ui.appbar.SearchDelay
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.ChipGroup
import kotlinx.android.synthetic.main.view_staff_attendance_appbar.view.*

class StaffAttendanceListAppbar : AppBarLayout, View.OnClickListener, ChipGroup.OnCheckedChangeListener {

    // Assigned from the inflated menu in bindToolbarListeners, and later read by setupSearchView
    // and collapseSearchIfExpanded.
    private lateinit var menuSearch: MenuItem
    interface AppbarListener {
        fun onBackClicked()

        fun onLocationClicked()

        fun onFilterChanged(status: StaffAttendanceStatus)

        fun onSearchQueryChanged(query: String?)
    }

    /**
     * One search delay per app bar: only the last query change reaches the listener after the
     * delay, posted to the main thread.
     */
    private val searchDelay = SearchDelay(this, SEARCH_DELAY_MS)

    private var listener: AppbarListener? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    // Property initializers declared above run before this block, so searchDelay already exists.
    // The menu must be inflated before bindToolbarListeners looks up the search item, and that
    // lookup must come before setupSearchView.
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_staff_attendance_appbar, this, true)
        toolbar.inflateMenu(R.menu.menu_select_staff)
        bindToolbarListeners()

        setupSearchView()
    }

    private fun bindToolbarListeners() {
        menuSearch = toolbar.menu.findItem(R.id.action_search_staff)

        // Returning true from both callbacks lets the action view expand or collapse.
        menuSearch.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                llFilter.visibility = View.VISIBLE
                toolbar.setBackgroundResource(R.color.colorPrimary)
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                toolbar.setBackgroundResource(R.drawable.bg_toolbar_search_red)
                toolbar.setTitleTextAppearance(context, R.style.SearchViewStyle_TitleText)
                return true
            }
        })

        ivBack.setOnClickListener(this)
        txtLocationName.setOnClickListener(this)
        cpgStatus.setOnCheckedChangeListener(this)
    }

    private fun setupSearchView() {
        val searchItem = menuSearch
        val actionView = searchItem.actionView
        // Safe cast: if the action view is not a SearchView, no hint, background or query listener
        // is applied.
        val searchView = actionView as? SearchView
        searchView?.queryHint = context.getString(R.string.hint_search_staff_name)
        searchView?.setBackgroundResource(R.color.transparent)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String?): Boolean {
                // Passes the query on to the listener after a short delay
                searchDelay.submit { listener?.onSearchQueryChanged(query) }
                return true
            }

            // Returning false leaves submit handling to the SearchView's default behavior, so
            // queries reach the listener only through text changes.
            override fun onQueryTextSubmit(s: String?): Boolean {
                return false
            }
        })
    }

    // Returns true only when it collapsed an expanded search, so a caller such as a back handler
    // can treat the event as consumed.
    fun collapseSearchIfExpanded(): Boolean {
        if (menuSearch.isActionViewExpanded) {
            menuSearch.collapseActionView()
            return true
        }
        return false
    }

    // Ids other than the three chips are ignored, for example when no chip is checked.
    override fun onCheckedChanged(group: ChipGroup?, @IdRes checkedId: Int) {
        when (checkedId) {
            R.id.cpAllActivities -> listener?.onFilterChanged(StaffAttendanceStatus.ALL_ACTIVITIES)
            R.id.cpHasClockedIn -> listener?.onFilterChanged(StaffAttendanceStatus.HAS_CLOCKED_IN)
            R.id.cpHasNotClockedIn -> listener?.onFilterChanged(StaffAttendanceStatus.HAS_NOT_CLOCKED_IN)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> listener?.onBackClicked()
            R.id.txtLocationName -> listener?.onLocationClicked()
        }
    }

    fun setLocation(location: String?) {
        txtLocationName.text = location
    }

    // This overload takes an AppbarListener and replaces any previous one; only one listener is
    // kept.
    fun setOnClickListener(listener: AppbarListener) {
        this.listener = listener
    }

    companion object {
        /**
         * The wait after the latest query change before that query is passed on.
         */
        private const val SEARCH_DELAY_MS = 500L
    }

}
