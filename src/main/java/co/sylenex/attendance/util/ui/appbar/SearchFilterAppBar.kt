/*
 * App bar view that inflates its own toolbar layout and menu, then shows or hides filter, order,
 * search and month-picker controls according to four flags. The init block reads XML attributes
 * into the flags and applies them in initMenu, which every visibility setter runs again. Clicks on
 * labels and menu items are forwarded to optional listener interfaces. Expanding the hidden search
 * item swaps the toolbar to a search look, and collapsing it restores the flag-driven state. Query
 * changes reach the search listener through a delay helper.
 */
package co.sylenex.attendance.util.ui.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import co.sylenex.attendance.R
import co.sylenex.attendance.R.styleable as Styleables
import co.sylenex.attendance.R.id as ViewIds
import com.google.android.material.appbar.AppBarLayout

/**
 * Customize Toolbar component for Search, Filter & Order
 * Additionally, it supports label for Month Picker & Filter Bar
 *
 * Customizable visibility for
 * - Search (TextView + Menu)
 * - Filter & Order Menu
 * - Month Picker (TextView)
 * - Filter Bar (TextView)
 */
class SearchFilterAppBar(context: Context, attrs: AttributeSet? = null) :
        AppBarLayout(context, attrs), View.OnClickListener, MenuItem.OnMenuItemClickListener {

    /**
     * Each listener is kept in a nullable field filled by its setter. Events that arrive before a
     * listener is set are dropped by the ?. calls.
     */
    interface FilterMenuListener {
        fun onFilterClick()
    }

    interface OrderMenuListener {
        fun onOrderClick()
    }

    interface SearchListener {
        fun onQueryChanged(query: String?)
    }

    interface MonthPickerListener {
        fun onMonthPickerClick()
    }

    /**
     * These flags are read by initMenu and by the search-collapse handler, so they decide what
     * reappears after a search closes.
     */
    private var showFilterMenu = true

    private var showOrderingMenu = true

    private var showSearchField = true

    /**
     * Defaults to true here, but readAttributes falls back to false. A bar inflated from XML
     * without the attribute hides the month picker, while one built with null attrs shows it.
     */
    private var showMonthPickerField = true

    private var filterMenuListener: FilterMenuListener? = null

    private var orderMenuListener: OrderMenuListener? = null

    private var searchListener: SearchListener? = null

    private var monthPickerListener: MonthPickerListener? = null

    /**
     * Search delays run on a Timer's own background thread; callbacks are posted to the main thread.
     */
    private val searchDelay = SearchDelay(this, 500)

    /**
     * These are assigned in initMenu. setupSearchExpandListener and setupSearchView read them, so
     * they must run after it, or the lateinit access throws.
     */
    private lateinit var menuSearch: MenuItem

    private lateinit var menuFilter: MenuItem

    private lateinit var menuOrder: MenuItem

    /**
     * The order matters: the layout and menu must exist before items are looked up, and the flags
     * must be read before initMenu applies them.
     */
    init {
        //inflate view into this component
        LayoutInflater.from(context).inflate(R.layout.view_search_filter_appbar, this, true)

        //add Search & Filter Toolbar menu
        val appBar: Toolbar = this.findViewById(ViewIds.toolbar)
        // The menu resource must contain the action_order, action_filter and action_search ids,
        // because initMenu dereferences each findItem result.
        appBar.inflateMenu(R.menu.menu_sort_filter_search)

        //read attributes
        readAttributes(attrs)

        //Toolbar menu initialization
        initMenu()

        setupSearchExpandListener()

        setupSearchView()
    }

    /**
     * Read all available customizable attributes
     */
    private fun readAttributes(attributeSet: AttributeSet?) {
        // With no attributes, the field defaults stay in force.
        if (attributeSet == null) return
        val typedArray = context.obtainStyledAttributes(attributeSet, Styleables.SearchFilterAppBar)
        try {
            // These indices are positions in the generated Styleables.SearchFilterAppBar array, so
            // they must match that array's attribute order.
            showFilterMenu = typedArray.getBoolean(0, true)
            showOrderingMenu = typedArray.getBoolean(2, true)
            showSearchField = typedArray.getBoolean(3, true)
            showMonthPickerField = typedArray.getBoolean(1, false)
        } finally {
            // Runs in finally, so the TypedArray is recycled even if a read throws.
            typedArray.recycle()
        }
    }

    /**
     * Re-build Toolbar menu items and label visibility
     */
    private fun initMenu() {
        //initialize menu
        val appbar: Toolbar = findViewById(ViewIds.toolbar)
        // This runs on every visibility setter call, so it reassigns the lateinit items and
        // reattaches the same listeners each time.
        with(appbar) {
            //Order menu
            menuOrder = menu.findItem(R.id.action_order).apply {
                isVisible = showOrderingMenu
                setOnMenuItemClickListener(this@SearchFilterAppBar)
            }

            //Filter menu
            menuFilter = menu.findItem(R.id.action_filter).apply {
                isVisible = showFilterMenu
                setOnMenuItemClickListener(this@SearchFilterAppBar)
            }

            //Search menu
            menuSearch = menu.findItem(R.id.action_search).apply {
                // The search item stays hidden from the menu. It is opened only from the txtSearch
                // label click, through expandActionView.
                isVisible = false
            }
        }

        //Month Picker label
        findViewById<TextView>(ViewIds.txtMonthYear).apply {
            this.visibility = if (showMonthPickerField) View.VISIBLE else View.GONE
        }

        //Search label
        findViewById<TextView>(ViewIds.txtSearch).apply {
            this.visibility = if(showSearchField) View.VISIBLE else View.GONE
        }

        //Search label
        findViewById<TextView>(ViewIds.txtSearch).apply {
            this.setOnClickListener(this@SearchFilterAppBar)
        }

        //Month Picker label
        findViewById<TextView>(ViewIds.txtMonthYear).apply {
            this.setOnClickListener(this@SearchFilterAppBar)
        }

        //Back button
        findViewById<ImageButton>(ViewIds.ivBack).apply {
            this.setOnClickListener(this@SearchFilterAppBar)
        }
    }

    /**
     * Invoked from init method, configure search view element
     */
    private fun setupSearchView() {
        // A safe cast: if the action view is not a SearchView, no hint or text listener is
        // installed and searchListener never fires.
        val searchView: SearchView? = menuSearch.actionView as? SearchView
        searchView?.queryHint = context.getString(R.string.hint_search_staff_name)
        searchView?.setBackgroundResource(R.color.transparent)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit action to SearchView's default handling.
            override fun onQueryTextSubmit(s: String?): Boolean = false

            override fun onQueryTextChange(query: String?): Boolean {
                // The listener gets this query 500 ms after the last change, on the main thread.
                searchDelay.submit { searchListener?.onQueryChanged(query) }
                return true
            }
        })
    }

    /**
     * Set standard design of Month Picker trigger text view
     */
    fun setMonthPickerLabel(monthYear: String) {
        findViewById<TextView>(ViewIds.txtMonthYear).apply {
            this.text = monthYear
        }
    }

    /**
     * Set the standard label design of the filter bar
     */
    fun setFilterItems(filterItems: List<String>?) {
        // Null and empty lists both hide the bar. For example, ["Late", "Absent"] is joined to
        // "Late, Absent" and inserted into the formatter_filter_item string.
        val displayFilterBar = filterItems != null && filterItems.isNotEmpty()
        if (displayFilterBar) {
            val fullItems: String? = filterItems?.joinToString(separator = ", ")
            findViewById<TextView>(ViewIds.txtFilterBar).apply {
                this.text = context.getString(R.string.formatter_filter_item, fullItems)
                this.visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(ViewIds.txtFilterBar).apply {
                this.visibility = View.GONE
            }
        }
        // The filter icon follows the bar's visibility, so clearing the items also resets the icon
        // to unselected.
        updateFilterIcon(displayFilterBar)
    }

    /**
     * Update Filter icon based on specified state
     */
    fun updateFilterIcon(filterApplied: Boolean) {
        val resId = if (filterApplied) R.drawable.ic_filter_outline_selected else R.drawable.ic_filter_outline
        menuFilter.setIcon(resId)
    }

    /**
     * Update Order icon based on specified state
     */
    fun updateOrderIcon(isSorted: Boolean) {
        val resId = if (isSorted) R.drawable.ic_sort_outline_white_selected else R.drawable.ic_sort_outline_white
        menuOrder.setIcon(resId)
    }

    /**
     * Programmatically collapse search field
     */
    fun collapseSearch(): Boolean {
        // Returns true only when an expanded search was actually collapsed.
        return if (menuSearch.isActionViewExpanded) {
            menuSearch.collapseActionView()
            true
        } else {
            false
        }
    }

    /**
     * Implementation of [View.OnClickListener]
     *
     * Interact with [R.id.ivBack] = activity.onBackPressed()
     */
    override fun onClick(view: View?) {
        // txtSearch hides llFilter before expanding the search. The collapse handler shows
        // llFilter again.
        when (view?.id) {
            // Requires the view's context to be an AppCompatActivity. Any other context throws
            // ClassCastException on a back click.
            R.id.ivBack -> (context as AppCompatActivity).onBackPressed()
            R.id.txtSearch -> {
                findViewById<LinearLayout>(ViewIds.llFilter).visibility = View.GONE
                menuSearch.expandActionView()
            }
            R.id.txtMonthYear -> {
                monthPickerListener?.onMonthPickerClick()
            }
        }
    }

    /**
     * Implementation of [MenuItem.OnMenuItemClickListener]
     *
     * Handle [R.id.action_filter][R.id.action_order] menu click
     */
    override fun onMenuItemClick(menu: MenuItem?): Boolean {
        when (menu?.itemId) {
            R.id.action_filter -> filterMenuListener?.onFilterClick()
            R.id.action_order -> orderMenuListener?.onOrderClick()
        }
        // Returning false leaves the item unconsumed, so the normal menu handling continues after
        // the listener.
        return false
    }

    /**
     * Configuring the filter & order menu behavior
     */
    private fun setupSearchExpandListener() {
        // On expand, filter and order are hidden and the toolbar turns red. On collapse, llFilter
        // and the primary color come back, and filter and order visibility are restored from the
        // flags rather than from their earlier state. Returning true lets each transition proceed.
        menuSearch.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                menuFilter.isVisible = false
                menuOrder.isVisible = false

                val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
                toolbar.setBackgroundResource(R.drawable.bg_toolbar_search_red)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                findViewById<LinearLayout>(ViewIds.llFilter).visibility = View.VISIBLE

                menuFilter.isVisible = showFilterMenu
                menuOrder.isVisible = showOrderingMenu

                val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
                toolbar.setBackgroundResource(R.color.colorPrimary)
                return true
            }
        })
    }

    fun setOnFilterMenuClickListener(listener: FilterMenuListener) {
        this.filterMenuListener = listener
    }

    fun setOnOrderMenuClickListener(listener: OrderMenuListener) {
        this.orderMenuListener = listener
    }

    fun setOnSearchListener(listener: SearchListener) {
        this.searchListener = listener
    }

    fun setMonthPickerClickListener(listener: MonthPickerListener) {
        this.monthPickerListener = listener
    }

    // region Customizable visibility for Search, Filter & Order menu
    fun setShowFilterMenu(showFilterMenu: Boolean) {
        // Each setter stores its flag and reruns initMenu, which reapplies all four flags at once.
        this.showFilterMenu = showFilterMenu
        this.initMenu()
    }

    fun setShowOrderingMenu(showOrderingMenu: Boolean) {
        this.showOrderingMenu = showOrderingMenu
        this.initMenu()
    }

    fun setShowSearchField(showSearchField: Boolean) {
        this.showSearchField = showSearchField
        this.initMenu()
    }

    fun setShowMonthPickerField(showMonthPickerField: Boolean) {
        this.showMonthPickerField = showMonthPickerField
        this.initMenu()
    }
    //endregion
}
