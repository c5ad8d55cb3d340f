/*
 * Shows an organisation's staff as alphabet-grouped rows, each with a selfie checkbox, plus an
 * optional notes row, a trailing count row and a three-row loading skeleton. Callers replace the
 * whole list through showSkeleton or setStaffList, which hand a flat list of RecyclerItem rows to
 * an AsyncListDiffer. Binding then dispatches on each row's view type. Taps on staff rows update
 * selectedStaffIds, which callers read back through getSelectedStaffIds. Neither list replacement
 * clears that set.
 */
package co.sylenex.attendance.presentation.selfiesetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.common.InviteStatus
import co.sylenex.attendance.ext.getRole
import co.sylenex.attendance.ext.setMargins
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.util.glide.GlideWith
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.RectBone

class SelfieSettingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first use; it pushes computed differences to this adapter as insert, remove, move
     * and change notifications.
     */
    private val differ by lazy {
        AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())
    }
    /**
     * Size of the list passed to the last setStaffList call, including staff without a name; the
     * counter row shows it.
     */
    private var staffCount = 0
    val items: List<RecyclerItem<StaffModel>>
        get() = differ.currentList
    /**
     * Ids of staff whose checkbox currently differs from their selfieMandatory value, so it holds
     * only changed rows.
     */
    private val selectedStaffIds = mutableSetOf<Long>()
    fun getSelectedStaffIds(): List<Long> {
        return selectedStaffIds.toList()
    }


    /**
     * Headers are the distinct uppercased first letters of named staff, in order of first
     * appearance. They are used one at a time while walking the full list, so grouping assumes
     * input ordered by first letter. Example: alice, Bob, bill gives header A, alice, header B,
     * Bob, bill, counter. Staff with a null or empty name get no header but are still listed.
     */
    private fun buildListItems(list: List<StaffModel>): MutableList<RecyclerItem<StaffModel>> {
        val filtered = list.filter { !it.name.isNullOrEmpty() }
        val listHeader = filtered.mapNotNull { it.name?.firstOrNull()?.uppercaseChar() }.distinct()

        val listStaff = mutableListOf<RecyclerItem<StaffModel>>()

        var headerIndex = 0
        list.forEach { staff ->
            if (headerIndex < listHeader.size && staff.name?.firstOrNull()?.equals(listHeader[headerIndex], ignoreCase = true) == true) {
                listStaff.add(
                    RecyclerItem(
                        label = listHeader[headerIndex].toString(),
                        viewType = TYPE_HEADER
                    )
                )
                headerIndex++
            }
            listStaff.add(RecyclerItem(item = staff, viewType = TYPE_STAFF))
        }

        // An empty list yields no rows at all, not even a counter.
        if (list.isNotEmpty()) {
            listStaff.add(RecyclerItem(viewType = TYPE_COUNTER))
        }
        return listStaff
    }


    /**
     * The row just before the trailing counter, which is the last staff row when the list came
     * from setStaffList.
     */
    private fun isPenultimatePosition(position: Int) = position == itemCount - 2

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    // True when the item at the position is an alphabet header
    fun isStaffItem(position: Int): Boolean {
        val itemCount = itemCount
        // Positions outside the list return false, so asking about the row after the last one
        // returns false rather than throwing.
        return (position in 0 until itemCount) && items[position].viewType == TYPE_HEADER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> (holder as HeaderViewHolder).bindLabel(items[position].label)
            // A staff row with a null item is left unbound.
            TYPE_STAFF -> items[position].item?.let { (holder as StaffViewHolder).bind(it) }
            TYPE_COUNTER -> (holder as CounterViewHolder).bindCounter()
            TYPE_NOTES -> (holder as NotesViewHolder).bind()
            else -> (holder as SkeletonViewHolder).bindSkeleton()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // TYPE_SKELETON, and any unknown type, falls to the skeleton layout.
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.item_label_alphabet_header, parent, false))
            TYPE_STAFF -> StaffViewHolder(inflater.inflate(R.layout.item_staff_old, parent, false))
            TYPE_COUNTER -> CounterViewHolder(inflater.inflate(R.layout.item_counter, parent, false))
            TYPE_NOTES -> NotesViewHolder(inflater.inflate(R.layout.item_selfie_setting_notes, parent, false))
            else -> SkeletonViewHolder(inflater.inflate(R.layout.item_skeleton_placeholder, parent, false))
        }
    }

    /**
     * Replaces whatever is shown with three skeleton rows while data loads.
     */
    fun showSkeleton() {
        val skeletonItem = arrayListOf<RecyclerItem<StaffModel>>().apply {
            for (i in 1..3) {
                add(RecyclerItem(viewType = TYPE_SKELETON))
            }
        }
        differ.submitList(skeletonItem)
    }

    fun setStaffList(staffModels: List<StaffModel>, showNotes: Boolean) {
        this.staffCount = staffModels.size
        val staffList = buildListItems(staffModels)
        if (showNotes) {
            // The notes row goes before any header; the counter stays last, so
            // isPenultimatePosition still finds the last staff row.
            staffList.add(0, RecyclerItem(viewType = TYPE_NOTES))
        }
        differ.submitList(staffList)
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindLabel(label: String?) {
            with(itemView) {
                findViewById<TextView>(ViewIds.txvLabel).text = label
            }
        }
    }


    inner class StaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private lateinit var staff: StaffModel
        /**
         * True when the next row is a header, meaning this row ends its letter group.
         */
        private fun hasNextStaff() = isStaffItem(adapterPosition + 1)
        private fun bindCheckbox() {
            // Staff without an id get no checkbox state or click listener set.
            val staffId = staff.id ?: return
            // The checked state is selfieMandatory, flipped when the id is in selectedStaffIds.
            // Example: mandatory true and not selected shows checked; one tap unchecks it and adds
            // the id, and a second tap re-checks it and removes the id.
            var isChecked = staff.selfieMandatory != selectedStaffIds.contains(staffId)
            itemView.findViewById<CheckBox>(ViewIds.checkbox).visibility = View.VISIBLE
            itemView.findViewById<CheckBox>(ViewIds.checkbox).isChecked = isChecked
            // The whole row toggles the box, and the listener keeps its own copy of isChecked
            // between taps.
            itemView.setOnClickListener {
                isChecked = !isChecked
                itemView.findViewById<CheckBox>(ViewIds.checkbox).isChecked = isChecked

                if (staff.selfieMandatory != isChecked) {
                    selectedStaffIds.add(staffId)
                } else if (selectedStaffIds.contains(staffId)) {
                    selectedStaffIds.remove(staffId)
                }
            }
        }

        private fun setContentAlpha(alpha: Float) {
            itemView.run {
                findViewById<TextView>(ViewIds.txvName).alpha = alpha
                findViewById<TextView>(ViewIds.txvRole).alpha = alpha
                findViewById<ImageView>(ViewIds.imgProfilePicture).alpha = alpha
            }
        }

        fun bind(staff: StaffModel) {
            this.staff = staff
            val isPendingInvitation = staff.status == InviteStatus.PENDING.value
            with(itemView) {
                val viewSeparator = findViewById<View>(ViewIds.viewSeparator)
                with(viewSeparator.layoutParams as ConstraintLayout.LayoutParams) {
                    // Rows that end a group, and the last staff row, get a separator with 16dp
                    // margins; other rows start the separator at the name text.
                    if (hasNextStaff() || isPenultimatePosition(adapterPosition)) {
                        val margin = DimensionUtil.dpToPx(resources, 16f).toInt()
                        // 0 constrains the separator to the parent
                        startToStart = 0
                        viewSeparator.setMargins(margin)
                    } else {
                        startToStart = findViewById<TextView>(ViewIds.txvName).id
                        viewSeparator.setMargins(0)
                    }
                }
                // Avatar images are cached under the staff name.
                GlideWith.with(itemView)
                    .load(staff.avatar)
                    .withCacheKey(staff.name.orEmpty())
                    .noTransition()
                    .into(findViewById<ImageView>(ViewIds.imgProfilePicture))

                findViewById<TextView>(ViewIds.txvName).text = staff.name
                // Pending invitations show the pending label instead of a role.
                findViewById<TextView>(ViewIds.txvRole).text = if (isPendingInvitation) resources.getString(R.string.label_pending) else resources.getRole(staff.isOwner, staff.isAdmin)

                bindCheckbox()

                // Both branches set alpha, so a recycled holder does not keep an earlier row's
                // dimming.
                if (!isPendingInvitation) {
                    setContentAlpha(1f)
                } else {
                    setContentAlpha(0.5f)
                }
            }
        }
    }

    inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSkeleton() {
            with(itemView) {
                val screenWidth = DimensionUtil.screenWidth(context)
                val minusMargin = 144f
                // Bone width is the screen width minus 144dp; for example, a 1080px screen at 3x
                // density gives 1080 - 432 = 648px.
                val width = (screenWidth - DimensionUtil.dpToPx(resources, minusMargin)).toInt()
                val radiusDefault = resources.getDimensionPixelSize(R.dimen.skeleton_radius_default).toFloat()
                val spacingDefault = resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)
                val skeletonPlaceholderView = findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView)

                val profileAvatarHolder = RectBone.Builder(R.id.imgProfilePicture).apply {
                    cornerRadius(radiusDefault)
                }.build()
                val nameHolder = RectBone.Builder(R.id.txvName).apply {
                    customWidth(width)
                    verticalSpacing(spacingDefault)
                    cornerRadius(radiusDefault)
                }.build()
                val emailHolder = RectBone.Builder(R.id.txvRole).apply {
                    customWidth(width)
                    verticalSpacing(spacingDefault)
                    cornerRadius(radiusDefault)
                }.build()

                // Draws the bones over the avatar, name and role views of the staff row layout.
                skeletonPlaceholderView
                    .skinView(R.layout.item_staff_old, profileAvatarHolder, nameHolder, emailHolder)
            }
        }
    }

    inner class NotesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // no-op
        }
    }

    inner class CounterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindCounter() {
            with(itemView) {
                // Shows staffCount from the last setStaffList call.
                findViewById<TextView>(ViewIds.txvLabel).text = resources.getString(R.string.formatter_item_counter, staffCount)
            }
        }
    }

    companion object {
        /**
         * View type ids stored in each RecyclerItem; TYPE_SKELETON is handled only by the else
         * branches.
         */
        private const val TYPE_STAFF = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_SKELETON = 2
        private const val TYPE_NOTES = 3
        private const val TYPE_COUNTER = 4

        val diffCallback: DiffUtil.ItemCallback<RecyclerItem<StaffModel>> =
            object : DiffUtil.ItemCallback<RecyclerItem<StaffModel>>() {
                override fun areItemsTheSame(oldData: RecyclerItem<StaffModel>, newData: RecyclerItem<StaffModel>): Boolean {
                    // Only view types are compared, so any two staff rows count as the same item.
                    // A different staff or label then shows up as a content change in place, not
                    // as a move.
                    return oldData.viewType == newData.viewType
                }

                override fun areContentsTheSame(oldData: RecyclerItem<StaffModel>, newData: RecyclerItem<StaffModel>): Boolean {
                    return oldData.item == newData.item && oldData.label == newData.label
                }
            }
    }
}
