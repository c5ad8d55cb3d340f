/*
 * Displays a shift roster in a RecyclerView, with a header row per shift, staff rows under
 * expanded shifts, and skeleton, empty and error rows for other states. Callers build rows with
 * showSkeleton, showError or submitRoster. Each of these hands a new list to an AsyncListDiffer,
 * which works out the changes and applies them to the adapter. Each row's view type is its layout
 * resource id, which is used to inflate the view and to pick how it is bound. Header rows find
 * their ShiftHeader in the shifts list set by the last submitRoster call. User actions go back to
 * the caller through RosterEventListener.
 */
package co.sylenex.attendance.presentation.roster

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.data.dto.ShiftHeader
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.data.dto.UserWithWorkHourRoster
import co.sylenex.attendance.util.ui.common.StaffView
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.RectBone

class RosterAdapter(
    private val listener: RosterEventListener
) : Adapter<ViewHolder>() {
    /**
     * Holds the headers from the last submitRoster call, or an empty list while the initial
     * skeleton shows, so that getItemShift can look up header rows.
     */
    private lateinit var shifts: List<ShiftHeader>

    /**
     * Lazy, but still created on first use inside init, so the differ exists before the first
     * skeleton list is submitted.
     */
    private val differ by lazy {
        AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(diffCallback).build()
        )
    }

    /**
     * Starts every new adapter with ten skeleton rows and an empty shifts list, so the lateinit
     * field is set before any bind.
     */
    init {
        showInitialSkeleton()
    }

    private inner class StaffViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bind(staff: UserWithWorkHourRoster) {
            // Sets the click listener again on each bind, so a recycled view reports the staff
            // member now shown in it.
            itemView.setOnClickListener { listener.onStaffClick(staff) }
            val staffModel = StaffModel(
                name = staff.name,
                avatar = staff.avatar,
                isAdmin = staff.isAdmin,
                isOwner = staff.isOwner,
                status = "accept",
            )
            itemView.findViewById<StaffView>(ViewIds.vRosterStaff).setStaffData(staffModel)
        }
    }

    private inner class ShiftHeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Mirrors the header's expanded state on this holder, so the click handler knows which
         * state to report.
         */
        private var expanded = false
        private var shiftName: String? = null

        init {
            // Tells the listener the state from before the click, then flips only the icon here;
            // the next bind resets it from ShiftHeader.isExpanded.
            itemView.findViewById<ImageView>(ViewIds.ivToggle).setOnClickListener {
                listener.onToggleShift(shiftName, expanded)
                updateToggleIcon(!expanded)
            }
        }

        private fun updateToggleIcon(isExpanded: Boolean) {
            expanded = isExpanded
            itemView.findViewById<ImageView>(ViewIds.ivToggle)
                .setImageResource(if (expanded) R.drawable.ic_mobile_collapse else R.drawable.ic_mobile_expand)
        }

        fun bind(shiftHeader: ShiftHeader) {
            shiftName = shiftHeader.name
            updateToggleIcon(shiftHeader.isExpanded)
            itemView.findViewById<TextView>(ViewIds.txvLabel).text = shiftHeader.name
            itemView.findViewById<TextView>(ViewIds.txvDesc).text = shiftHeader.time
        }
    }

    private inner class EmptyViewHolder(itemView: View) : ViewHolder(itemView) {
        init {
            // Sets its text once when the holder is created, which is why onBindViewHolder does
            // nothing for empty rows.
            itemView.findViewById<TextView>(ViewIds.txtEmptyNotes).text = itemView.context.getString(
                R.string.label_roster_empty
            )
        }
    }

    private inner class SkeletonViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bindSkeleton() {
            with(itemView.context) {
                val screenWidth = DimensionUtil.getScreenWidth(this)
                val margin = DimensionUtil.dpToPx(itemView.resources, 144f)
                // Bar width is the screen width less the 144 passed through DimensionUtil.dpToPx.
                val width = (screenWidth - margin)
                val radius =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default)
                        .toFloat()
                val spacing =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)

                // Draws placeholder bars over the avatar, name and role views of the staff row
                // layout, so the skeleton keeps the shape of a real staff row.
                itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).skinView(
                    R.layout.item_roster_user,
                    RectBone.Builder(R.id.imgProfilePicture).apply {
                        cornerRadius(radius)
                    }.build(),
                    RectBone.Builder(R.id.txvName).apply {
                        customWidth(width.toInt())
                        verticalSpacing(spacing)
                        cornerRadius(radius)
                    }.build(),
                    RectBone.Builder(R.id.txvRole).apply {
                        customWidth(width.toInt())
                        verticalSpacing(spacing)
                        cornerRadius(radius)
                    }.build()
                )
            }
        }
    }

    private inner class ErrorViewHolder(itemView: View) : ViewHolder(itemView) {
        fun bindError() {
            itemView.findViewById<ImageView>(ViewIds.errorActionView).setOnClickListener {
                listener.onRetry()
            }
        }
    }

    /**
     * Reads from the differ's current list, so the count shows only lists the differ has already
     * committed.
     */
    override fun getItemCount(): Int = currentItems.size
    override fun getItemViewType(position: Int): Int {
        return currentItems[position].layoutId
    }

    /**
     * Returns null when the position is out of range or the row has no value, as with header,
     * skeleton, empty and error rows.
     */
    fun getStaff(position: Int): UserWithWorkHourRoster? =
        currentItems.getOrNull(position)?.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates the view type directly, because each view type is a layout id.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_label_header_roster -> ShiftHeaderViewHolder(view)
            R.layout.item_roster_user -> StaffViewHolder(view)
            R.layout.item_skeleton_placeholder -> SkeletonViewHolder(view)
            R.layout.item_list_empty -> EmptyViewHolder(view)
            R.layout.item_list_error -> ErrorViewHolder(view)
            else -> StaffViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Empty rows have no branch here because EmptyViewHolder fills its text when it is
        // created.
        when (getItemViewType(position)) {
            R.layout.item_label_header_roster -> {
                getItemShift(position)?.let {
                    (holder as ShiftHeaderViewHolder).bind(it)
                }
            }
            R.layout.item_roster_user -> {
                getStaff(position)?.let {
                    (holder as StaffViewHolder).bind(it)
                }
            }
            R.layout.item_list_error -> {
                (holder as ErrorViewHolder).bindError()
            }
            R.layout.item_skeleton_placeholder -> {
                (holder as SkeletonViewHolder).bindSkeleton()
            }
        }
    }

    /**
     * Resets the header list and replaces all rows with skeletons.
     */
    fun showInitialSkeleton() {
        shifts = emptyList()
        showSkeleton(true)
    }

    fun showSkeleton(clearItems: Boolean = false, callback: (() -> Unit)? = null) {
        // Without clearItems, keeps the current rows but drops old skeleton and error rows; for
        // example, 3 staff rows plus an error row become 3 staff rows plus 10 skeleton rows, or 13
        // in all.
        val newItems = if (clearItems) {
            mutableListOf()
        } else {
            currentItems.withoutPlaceholders().toMutableList()
        }
        repeat(10) {
            newItems.add(RecyclerItem(layoutId = R.layout.item_skeleton_placeholder))
        }
        // The callback runs once the differ has committed the new list.
        differ.submitList(newItems, callback?.toRunnable())
    }

    fun  showError(callback: (() -> Unit)? = null) {
        // Drops skeleton and error rows, so only one error row is ever appended after the real
        // rows.
        val newItems = currentItems.withoutPlaceholders().toMutableList()
        newItems.add(
            RecyclerItem(layoutId = R.layout.item_list_error)
        )
        differ.submitList(newItems, callback?.toRunnable())
    }

    fun submitRoster(
        headers: List<ShiftHeader>,
        list: List<UserWithWorkHourRoster>,
        callback: (() -> Unit)?
    ) {
        this.shifts = headers
        val newItems = mutableListOf<RecyclerItem<UserWithWorkHourRoster>>()
        // For example, one expanded shift with two matching staff and one collapsed shift give
        // header, staff, staff, header, which is four rows.
        for (shift in shifts) {
            // add header label
            newItems.add(
                RecyclerItem(layoutId = R.layout.item_label_header_roster, label = shift.id)
            )

            if (shift.isExpanded) {
                // add staff under header label
                if (shift.staffCount > 0) {
                    // Staff are matched to a shift by name, not by id; if staffCount is positive
                    // but no name matches, the shift shows no rows under its header.
                    val staffOfShift = list.filter { it.attendanceOfficeHourName == shift.name }
                    for (member in staffOfShift) {
                        newItems.add(RecyclerItem(value = member, layoutId = R.layout.item_roster_user))
                    }
                } else {
                    newItems.add(
                        RecyclerItem(layoutId = R.layout.item_list_empty)
                    )
                }
            }
        }
        differ.submitList(newItems, callback?.toRunnable())
    }

    private fun getItemShift(position: Int): ShiftHeader? {
        // Returns null for positions out of range or for labels that match no header in shifts.
        val label = currentItems.getOrNull(position)?.label
        return shifts.find { it.id == label }
    }

    /**
     * Strips the transient skeleton and error rows, so showSkeleton and showError can rebuild on
     * top of the real rows.
     */
    private fun List<RecyclerItem<UserWithWorkHourRoster>>.withoutPlaceholders(): List<RecyclerItem<UserWithWorkHourRoster>> {
        return this
            .filter { it.layoutId != R.layout.item_skeleton_placeholder }
            .filter { it.layoutId != R.layout.item_list_error }
    }

    /**
     * Adapts a Kotlin lambda to the Runnable that AsyncListDiffer.submitList takes as its commit
     * callback.
     */
    private fun (() -> Unit).toRunnable() = Runnable { invoke() }

    /**
     * Reflects only the last committed list, so calling showError right after showSkeleton builds
     * on the rows from before the skeleton was committed.
     */
    private val currentItems: List<RecyclerItem<UserWithWorkHourRoster>>
        get() = differ.currentList

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<RecyclerItem<UserWithWorkHourRoster>>() {
            override fun areItemsTheSame(
                oldItem: RecyclerItem<UserWithWorkHourRoster>,
                newItem: RecyclerItem<UserWithWorkHourRoster>
            ): Boolean {
                // Any two rows with the same layout id count as the same item; areContentsTheSame
                // then decides whether to rebind.
                return oldItem.layoutId == newItem.layoutId
            }

            override fun areContentsTheSame(
                oldItem: RecyclerItem<UserWithWorkHourRoster>,
                newItem: RecyclerItem<UserWithWorkHourRoster>
            ): Boolean {
                // Compares the staff value and header label, so a header row is rebound when its
                // shift id changes.
                return oldItem.value == newItem.value && oldItem.label == newItem.label
            }
        }
    }

    interface RosterEventListener {
        fun onRetry()
        /**
         * expanded is the state from before the user's click.
         */
        fun onToggleShift(shiftName: String?, expanded: Boolean)
        fun onStaffClick(staff: UserWithWorkHourRoster)
    }
}
