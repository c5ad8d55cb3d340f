/*
 * RecyclerView adapter that turns staff data into one flat list of typed rows: an optional
 * unassigned-staff strip, alphabet headers, staff rows, and skeleton, empty or error placeholders.
 * Each public show method builds a new row list, usually from the rows already shown, and submits
 * it to an AsyncListDiffer. The differ's committed list then drives item count, view types and
 * binding. Three fields carry shared state. staffList feeds the strip. searchKeyword picks the
 * empty-row text and hides the strip during a search. pendingItems lets showUnassignedStaffs build
 * on a list that has been submitted but not yet committed.
 */
package co.sylenex.attendance.presentation.stafflist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.ext.setMargins
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.util.ui.common.StaffContactView
import co.sylenex.attendance.util.ui.common.StaffView
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import co.sylenex.attendance.util.ui.state.StateView
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.RectBone

class StaffListAdapter(
    private val listener: StaffListListener,
    private val unassignedStaffListener: StaffItemContract.StaffItemActionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Unassigned staff from showUnassignedStaffs. The 98 row carries no data of its own and reads
     * this field when bound, and buildItems adds that row only while this list is non-empty.
     */
    private var staffList = listOf<StaffModel>()
    // The last rows submitted, which the differ may not have committed yet.
    private var pendingItems: List<RecyclerItem<StaffModel>>? = null

    // View types: 98 unassigned staff, 99 alphabet header, 101 staff, 104 skeleton, 105 empty, 106 error
    companion object {
        /**
         * Decides which old and new rows the differ treats as the same row and whether a matching
         * row needs rebinding. Rows of different types never match.
         */
        val diffCallback: DiffUtil.ItemCallback<RecyclerItem<StaffModel>> =
            object : DiffUtil.ItemCallback<RecyclerItem<StaffModel>>() {
                override fun areItemsTheSame(
                    oldItem: RecyclerItem<StaffModel>,
                    newItem: RecyclerItem<StaffModel>
                ) =
                    if (oldItem.type == newItem.type) {
                        // Rows of any type not listed here, such as skeleton, empty and error
                        // rows, match any other row of the same type.
                        when (oldItem.type) {
                            // Never the same, so the differ removes and reinserts the unassigned
                            // row, which binds it again with the latest staffList.
                            98 -> false
                            99 -> oldItem.label == newItem.label
                            // Staff rows match by id, so an edited staff keeps its place and is
                            // only rebound.
                            101 -> oldItem.item?.id == newItem.item?.id
                            else -> true
                        }
                    } else false

                override fun areContentsTheSame(
                    oldItem: RecyclerItem<StaffModel>,
                    newItem: RecyclerItem<StaffModel>
                ) =
                    if (oldItem.type == newItem.type) {
                        when (oldItem.type) {
                            // A staff row changes when its model or label differs. Other types
                            // compare only the label, so rows built here without a label never
                            // rebind through diffing.
                            101 -> oldItem.item == newItem.item && oldItem.label == newItem.label
                            else -> oldItem.label == newItem.label
                        }
                    } else false
            }
    }

    /**
     * Measured against the committed list, so "last" means last among the rows currently shown.
     */
    private fun isLastItemPosition(position: Int): Boolean = position == itemCount - 1

    /**
     * Created on first use. It diffs in the background and reports inserts, removes, moves and
     * changes to this adapter.
     */
    private val differ: AsyncListDiffer<RecyclerItem<StaffModel>> by lazy {
        AsyncListDiffer(
            AdapterListUpdateCallback(this@StaffListAdapter),
            AsyncDifferConfig.Builder(diffCallback).build()
        )
    }

    val currentItems: List<RecyclerItem<StaffModel>> get() = differ.currentList

    /**
     * Keyword from the latest showStaffList call. A null value means no search is active, which
     * allows the unassigned row and selects the no_staff empty row.
     */
    var searchKeyword: String? = null
        private set

    override fun getItemViewType(position: Int) = differ.currentList[position].type

    override fun getItemCount() = differ.currentList.size


    /**
     * Builds the rows for one staff list. An empty list becomes a single 105 row whose label names
     * the empty variant.
     */
    private fun buildItems(list: List<StaffModel>): List<RecyclerItem<StaffModel>> {
        if (list.isEmpty()) {
            val emptyType =
                if (searchKeyword != null) "empty_search_result" else "no_staff"
            return listOf(RecyclerItem(label = emptyType, type = 105))
        }

        // Distinct upper-cased first letters in order of first appearance, skipping null or empty
        // names. For example, Ann, amy, Bob gives A, B.
        val alphabetList = list.filterNot { it.name.isNullOrEmpty() }
            .mapNotNull { it.name?.firstOrNull()?.uppercaseChar() }
            .distinct()

        var iStaffList = 0
        val items = mutableListOf<RecyclerItem<StaffModel>>()

        // The strip row goes first only when unassigned staff exist and no search is active.
        if (staffList.isNotEmpty() && searchKeyword == null) {
            items.add(0, RecyclerItem(type = 98))
        }

        // A header is emitted when a staff's first letter, ignoring case, equals the next pending
        // letter. Headers therefore line up only if the input is grouped by first letter. For
        // example, Ann, Amy, Bob yields 99 A, Ann, Amy, 99 B, Bob.
        list.forEach { staff ->
            if (iStaffList < alphabetList.size) {
                val firstChar = staff.name?.firstOrNull()
                if (firstChar?.equals(alphabetList[iStaffList], true) == true) {
                    items.add(
                        RecyclerItem(
                            label = alphabetList[iStaffList].toString(),
                            type = 99
                        )
                    )

                    iStaffList++
                }
            }

            items.add(RecyclerItem(staff, 101))
        }

        return items
    }

    /**
     * Copies the rows without skeleton, error and empty rows and returns a mutable list that
     * callers append to.
     */
    private fun removePlaceholders(adapterItems: List<RecyclerItem<StaffModel>>): MutableList<RecyclerItem<StaffModel>> {
        return adapterItems
            .filterNot { it.type == 104 }
            .filterNot { it.type == 106 }
            .filterNot { it.type == 105 }
            .toMutableList()
    }

    private fun removeUnassignedStaff(adapterItems: List<RecyclerItem<StaffModel>>): MutableList<RecyclerItem<StaffModel>> {
        return adapterItems
            .filterNot { it.type == 98 }
            .toMutableList()
    }

    fun isAlphabetHeader(position: Int): Boolean {
        return currentItems.getOrNull(position)?.type == 99
    }

    /**
     * Shows three skeleton rows, either after the current non-placeholder rows or alone when
     * clearExistingItems is true.
     */
    fun showSkeleton(
        clearExistingItems: Boolean = false, onCommitCallback: (() -> Unit)? = null
    ) {
        val items = if (clearExistingItems)
            mutableListOf()
        else
            removePlaceholders(adapterItems = currentItems)

        // For example, with current rows [99 A, Ann, 106] and no clearing, the result is [99 A,
        // Ann, 104, 104, 104].
        for (i in 1..3) {
            items.add(RecyclerItem(type = 104))
        }
        // Recorded so that showUnassignedStaffs builds on this list even before the differ commits
        // it.
        pendingItems = items

        // The callback, if given, runs after the differ commits this list.
        differ.submitList(items, onCommitCallback?.let { InvokeRunnable(it) })
    }

    fun showStaffList(
        list: List<StaffModel>, searchKeyword: String?,
        onCommitCallback: (() -> Unit)?
    ) {
        // Set before buildItems, which reads it to choose the empty label and to decide whether to
        // add the strip row.
        this.searchKeyword = searchKeyword
        val filteredList = buildItems(list)
        pendingItems = filteredList
        differ.submitList(filteredList, onCommitCallback?.let { InvokeRunnable(it) })
    }

    fun showUnassignedStaffs(
        unassignedStaffs: List<StaffModel>, onCommitCallback: (() -> Unit)? = null
    ) {
        // Stored even when nothing is submitted below, so a later showStaffList still adds the
        // strip.
        staffList = unassignedStaffs
        // Also removes skeleton, error and empty rows from what is shown or about to be.
        val filteredList = removeUnassignedStaff(removePlaceholders(adapterItems = pendingItems ?: currentItems))

        // Any old strip row was dropped above, and a fresh one is put first only when there is
        // unassigned staff.
        if (staffList.isNotEmpty()) {
            filteredList.add(0, RecyclerItem(type = 98))
        }

        // During a search nothing is submitted, so onCommitCallback is not called.
        if (searchKeyword == null) {
            differ.submitList(filteredList, onCommitCallback?.let { InvokeRunnable(it) })
        }
    }

    fun showError(onCommitCallback: (() -> Unit)? = null) {
        // Starts from the committed rows rather than pendingItems and appends one error row at the
        // end.
        val filteredList = removePlaceholders(adapterItems = currentItems)
        filteredList.add(RecyclerItem(type = 106))
        pendingItems = filteredList
        differ.submitList(filteredList, onCommitCallback?.let { InvokeRunnable(it) })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 98 binds the shared staffList field. Staff rows skip binding when the position
        // holds no staff model.
        when (getItemViewType(position)) {
            98 -> (holder as UnassignedStaffViewHolder).bind(staffList)
            104 -> (holder as SkeletonViewHolder).showSkeleton()
            106 -> (holder as ErrorViewHolder).bind()
            101 -> currentItems.getOrNull(position)?.item?.let {
                (holder as StaffViewHolder).bind(
                    it
                )
            }

            99 -> (holder as LabelViewHolder).bind(currentItems[position].label)
            105 -> (holder as EmptyViewHolder).bind(currentItems[position].label)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Unknown view types fall back to a staff row.
        return when (viewType) {
            98 -> {
                val view =
                    inflater.inflate(R.layout.item_unassigned_staff_list, parent, false)
                UnassignedStaffViewHolder(view)
            }

            104 -> {
                val view =
                    inflater.inflate(R.layout.item_skeleton_placeholder, parent, false)
                SkeletonViewHolder(view)
            }

            106 -> {
                val view =
                    inflater.inflate(R.layout.item_list_error, parent, false)
                ErrorViewHolder(view)
            }

            101 -> {
                val view = inflater.inflate(R.layout.item_staff, parent, false)
                StaffViewHolder(view)
            }

            105 -> {
                val view =
                    inflater.inflate(R.layout.item_directory_empty, parent, false)
                EmptyViewHolder(view)
            }

            99 -> {
                val view =
                    inflater.inflate(R.layout.item_label_alphabet_header, parent, false)
                LabelViewHolder(view)
            }

            else -> {
                // Create a new View, which defines the UI of the list item
                val view =
                    inflater.inflate(R.layout.item_staff, parent, false)
                StaffViewHolder(view)
            }
        }
    }

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder)
     */
    inner class StaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(staff: StaffModel) {
            // The click handler is replaced on every bind and captures the staff bound at that
            // time.
            itemView.setOnClickListener {
                listener.onStaffClick(staff)
            }

            // The separator starts at spacing_default before a header row or on the last row, and
            // at spacing_xxlarge otherwise. Both checks use the holder's current adapter position.
            itemView.findViewById<View>(ViewIds.viewSeparator).setMargins(start = itemView.context.resources.getDimensionPixelSize(if (isFollowedByHeader() || isLastItemPosition(position = adapterPosition)) R.dimen.spacing_default else R.dimen.spacing_xxlarge))
            itemView.findViewById<StaffView>(ViewIds.vStaff).setStaffData(staff)
            itemView.findViewById<StaffContactView>(ViewIds.vStaffContact).bindStaff(staff, listener)
        }

        private fun isFollowedByHeader(): Boolean {
            return isAlphabetHeader(adapterPosition + 1)
        }
    }

    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(label: String?) {
            itemView.findViewById<TextView>(ViewIds.txvLabel).text = label
        }
    }

    inner class UnassignedStaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each holder owns one nested adapter. It is created when init attaches it and is refilled
         * on every bind.
         */
        val unassignedAdapter: StaffItemContract by lazy {
            StaffItemContract(unassignedStaffListener)
        }

        init {
            itemView.findViewById<RecyclerView>(ViewIds.rv).adapter = unassignedAdapter

            itemView.findViewById<TextView>(ViewIds.txvAssignSchedule).setOnClickListener {
                unassignedStaffListener.onAction()
            }
        }

        fun bind(list: List<StaffModel>) {
            unassignedAdapter.submitList(list)
        }
    }

    inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun showSkeleton() {
            // Bone width is the screen width minus 144dp converted to pixels. It is applied to
            // both the name and role bones.
            val adjustedWidth = itemView.context.run {
                val screenWidth = DimensionUtil.getScreenWidth(this)
                val screenPadding = DimensionUtil.dpToPx(itemView.resources, 144f)
                screenWidth - screenPadding
            }

            val radius = itemView.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default)
                .toFloat()
            val margin =
                itemView.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)

            // Skins the placeholder from the item_staff_old layout, drawing rounded rectangles
            // over its picture, name and role views.
            itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).skinView(
                R.layout.item_staff_old,
                RectBone.Builder(R.id.imgProfilePicture).apply { cornerRadius(radius) }.build(),
                RectBone.Builder(R.id.txvName).apply {
                    customWidth(adjustedWidth.toInt())
                    verticalSpacing(margin)
                    cornerRadius(radius)
                }.build(),
                RectBone.Builder(R.id.txvRole).apply {
                    customWidth(adjustedWidth.toInt())
                    verticalSpacing(margin)
                    cornerRadius(radius)
                }.build()
            )
        }
    }

    inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind() {
            itemView.findViewById<ImageView>(ViewIds.errorActionView).setOnClickListener {
                listener.onRetryClick()
            }
        }
    }

    inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var emptyStateView: StateView? = null
        /**
         * The state view is created once per holder and reused across binds.
         */
        init {
            emptyStateView = StateView.create(itemView.findViewById<FrameLayout>(ViewIds.emptyRoot))
        }

        fun bind(noStaffEmptyType: String?) {
            // Any label other than these two leaves the view unchanged. The no_staff action passes
            // that label to the listener.
            when (noStaffEmptyType) {
                "no_staff" -> {
                    emptyStateView?.run {
                        showError(3)
                        setActionClickListener(object : StateView.ActionListener {
                            override fun onActionClick(errorCode: Int, actionCode: Int) {
                                listener.onEmptyStateActionClick(noStaffEmptyType)
                            }
                        })
                    }
                }
                "empty_search_result" -> {
                    // Hides the state view and formats the adapter's searchKeyword, as it stands
                    // at bind time, into the text.
                    emptyStateView?.visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.txvSearchEmpty).text =
                        itemView.context.getString(R.string.formatter_empty_search_result, searchKeyword)
                }
            }
        }
    }

    /**
     * Extends the contact listener so that the same object can be passed to
     * StaffContactView.bindStaff.
     */
    interface StaffListListener : StaffContactView.StaffContactListener {
        fun onEmptyStateActionClick(actionType: String)
        fun onStaffClick(item: StaffModel)
        fun onRetryClick()
    }
}
