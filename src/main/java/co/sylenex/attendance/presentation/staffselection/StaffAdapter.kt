/*
 * Feeds the staff selection list: it turns staff models into rows grouped under letter headers,
 * and swaps loading, shimmer and empty-message placeholder rows in around them. Every list goes
 * through an AsyncListDiffer, so currentItems changes only when a diff commits, which is also when
 * the onCommitted callbacks run. Row layouts and holders come from StaffSelectionAdapterFactory,
 * which also receives the selection tracker. updateStaffList sets the search keyword and the
 * selectable mode, and both shape the rows that are built and how each holder is bound.
 */
package co.sylenex.attendance.presentation.staffselection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.common.EmptyState
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerActionListener
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import androidx.recyclerview.selection.SelectionTracker

class StaffAdapter(
    listener: RecyclerActionListener
) : RecyclerView.Adapter<ModelViewHolder<in RecyclerItem<StaffModel>>>() {

    companion object {
        /**
         * These row types are stored in RecyclerItem.type and returned as view types; staffCount
         * treats VT_STAFF, VT_STAFF_SELECTABLE and VT_STAFF_DISABLED as staff rows.
         */
        const val VT_STAFF = 101
        const val VT_STAFF_SELECTABLE = 102
        const val VT_STAFF_HEADER = 103
        const val VT_STAFF_SHIMMER = 104
        const val VT_MESSAGE = 105
        const val VT_LOAD_MORE = 106
        const val VT_STAFF_DISABLED = 107
    }

    /**
     * The search keyword is passed to each holder as its tag and picks the empty-state message;
     * selectable picks the staff row type in buildItems.
     */
    private var searchKeyword: String? = null
    private var selectable = false

    /**
     * Positions out of range, such as the one after the last row, give false instead of throwing.
     */
    fun isHeaderAt(position: Int): Boolean = currentItems.getOrNull(position)?.type == VT_STAFF_HEADER

    private fun isLastPosition(position: Int): Boolean = position == itemCount - 1

    /**
     * Returns the list of items currently being displayed.
     */
    val currentItems: List<RecyclerItem<StaffModel>>
        get() = differ.currentList

    /**
     * Count only staff items (excluding headers and other non-staff items).
     */
    val staffCount: Int
        get() = currentItems.count { it.type in listOf(VT_STAFF, VT_STAFF_SELECTABLE, VT_STAFF_DISABLED) }

    /**
     * Get the staff model at the given position.
     */
    fun getStaffAt(position: Int): StaffModel? = currentItems.getOrNull(position)?.model

    var selectionTracker: SelectionTracker<Long>? = null
        set(value) {
            field = value
            // The tracker is passed on to the holder factory each time it is assigned.
            viewHolderFactory.setSelectedId(value)
        }

    private val diffCallback = StaffDiffCallback()

    /**
     * AsyncListDiffer consumes this StaffDiffCallback to compute the difference between
     * two lists in the background thread.
     */
    private val differLazy by lazy {
        AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())
    }
    private val differ get() = differLazy

    private val viewHolderFactory = StaffSelectionAdapterFactory(listener)

    init {
        // This is set in init, before any observer is registered, because RecyclerView refuses to
        // change this flag while the adapter has observers.
        setHasStableIds(true)
    }

    /**
     * Get a stable ID for an item at the given position. Rows without staff take negative ids, apart from staff ids.
     */
    override fun getItemId(position: Int): Long = getStaffAt(position)?.id ?: -1L - position

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int = differ.currentList[position].type

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ModelViewHolder<RecyclerItem<StaffModel>> {
        val layoutRes = viewHolderFactory.getLayoutResId(viewType)
        val itemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return viewHolderFactory.createViewHolder(itemView, viewType)
    }

    override fun onBindViewHolder(
        holder: ModelViewHolder<in RecyclerItem<StaffModel>>,
        position: Int
    ) {
        holder.tag = searchKeyword
        // For example, in the rows header A, Anna, Amir, header B, Ben, Anna at position 1 gets
        // false, Amir at position 2 gets true because position 3 is a header, and Ben gets true as
        // the last row.
        holder.isSelected = isHeaderAt(position + 1) || isLastPosition(position)
        holder.bind(differ.currentList[position])
    }

    // Add load more item at the end of the list
    fun showLoadMore(onCommitted: (() -> Unit)? = null) {
        // Remove existing load more if any
        val currentItems = filterPlaceholders(differ.currentList)
        // Any earlier shimmer, message or load-more rows are removed first, so only one load-more
        // row ends the list.
        currentItems.add(RecyclerItem(type = VT_LOAD_MORE))
        differ.submitList(currentItems, onCommitted)
    }

    fun showShimmer(show: Boolean = false, onCommitted: (() -> Unit)? = null) {
        val currentItems: MutableList<RecyclerItem<StaffModel>> =
            if (show) arrayListOf() else filterPlaceholders(differ.currentList)
        for (i: Int in 1..3) {
            currentItems.add(RecyclerItem(type = VT_STAFF_SHIMMER))
        }
        differ.submitList(currentItems, onCommitted)
    }

    fun updateStaffList(
        staffList: List<StaffModel>,
        searchKeyword: String? = null,
        selectable: Boolean = false,
        onCommitted: (() -> Unit)? = null
    ) {
        // Both fields are stored before buildItems runs because buildItems reads them.
        this.searchKeyword = searchKeyword
        this.selectable = selectable

        val items = buildItems(staffList)
        differ.submitList(items, onCommitted)
    }

    private fun filterPlaceholders(items: List<RecyclerItem<StaffModel>>): MutableList<RecyclerItem<StaffModel>> =
        items.filter {
            it.type != VT_STAFF_SHIMMER
                    && it.type != VT_LOAD_MORE
                    && it.type != VT_MESSAGE
        }.toMutableList()

    private fun buildItems(staffList: List<StaffModel>): MutableList<RecyclerItem<StaffModel>> {
        if (staffList.isEmpty()) {
            // Any non-null keyword, even a blank one, selects the search-result message; the
            // enum's name is carried as the row message.
            val emptyState = if (searchKeyword != null) EmptyState.EMPTY_SEARCH_RESULT else EmptyState.NO_STAFF
            return arrayListOf(
                RecyclerItem(
                    type = VT_MESSAGE,
                    message = emptyState.name
                )
            )
        }

        // Initials are the distinct uppercased first letters of named staff, in the order first
        // seen, so Anna, amir, Ben give [A, B].
        staffList.filter { !it.name.isNullOrEmpty() }
            .mapNotNull { staff -> staff.name?.firstOrNull()?.uppercaseChar() }
            .distinct()
            .let { initials ->
                val finalStaffList = arrayListOf<RecyclerItem<StaffModel>>()

                var nextIdx = 0
                staffList.forEach { staff ->
                    val staffInitial = staff.name?.firstOrNull()
                    // A header is added when a staff member's initial matches the next unused
                    // initial, ignoring case, so Anna, amir, Ben give header A, Anna, amir, header
                    // B, Ben; each initial gets only one header, so the grouping assumes the input
                    // is ordered by name.
                    if (nextIdx < initials.size && staffInitial?.equals(initials[nextIdx], ignoreCase = true) == true) {
                        finalStaffList.add(RecyclerItem(type = VT_STAFF_HEADER, message = initials[nextIdx].toString()))
                        nextIdx++
                    }
                    if (!selectable) {
                        finalStaffList.add(RecyclerItem(type = VT_STAFF, model = staff))
                    } else {
                        // In selectable mode only enabled == true gives a selectable row; false or
                        // null gives a disabled row.
                        if (staff.enabled == true) {
                            finalStaffList.add(RecyclerItem(type = VT_STAFF_SELECTABLE, model = staff))
                        } else {
                            finalStaffList.add(RecyclerItem(type = VT_STAFF_DISABLED, model = staff))
                        }
                    }
                }

                return finalStaffList
            }
    }

    /**
     * Predicate that allows selecting any valid position and any non-negative key.
     */
    class StaffSelectionPredicate : SelectionTracker.SelectionPredicate<Any>() {
        override fun canSetStateForKey(key: Any, nextState: Boolean): Boolean {
            // The key is expected to be numeric; it is widened to Long, and any negative value is
            // refused.
            return canSelectKey((key as Number).toLong(), nextState)
        }

        override fun canSelectMultiple(): Boolean {
            return true
        }

        override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
            return position != RecyclerView.NO_POSITION
        }

        fun canSelectKey(key: Long, nextState: Boolean): Boolean {
            return key >= 0L
        }
    }

    /*
     * Class StaffDiffCallback takes a list of RecyclerItem<StaffModel> wrapper objects.
     * It compares both lists, and determines the difference on every submit of the list.
     * */
    class StaffDiffCallback : DiffUtil.ItemCallback<RecyclerItem<StaffModel>>() {

        override fun areItemsTheSame(
            oldItem: RecyclerItem<StaffModel>,
            newItem: RecyclerItem<StaffModel>
        ): Boolean = oldItem.type == newItem.type

        override fun areContentsTheSame(
            oldItem: RecyclerItem<StaffModel>,
            newItem: RecyclerItem<StaffModel>
        ): Boolean = oldItem.model == newItem.model && oldItem.key == newItem.key
    }

}
