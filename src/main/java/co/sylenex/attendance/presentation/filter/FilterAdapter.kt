/*
 * Renders the filter list as one flat sequence of section headers, loading skeletons and checkbox
 * rows kept in an insertion-ordered set. Three headers are seeded at construction. submitList puts
 * a section's rows directly after the header whose type equals the rows' section code, replacing a
 * skeleton there, and addLoadingSection inserts a skeleton into that same slot. Headers use
 * NotificationType codes as their view type, so those codes must differ from the item and skeleton
 * constants. Checkbox clicks edit the selection map in place, keyed by section code, and the
 * owning screen reads that map back.
 */
package co.sylenex.attendance.presentation.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.common.NotificationType
import co.sylenex.attendance.data.dto.FilterDataItem
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.RectBone

class FilterAdapter(context: Context,
                    selectedItems: HashMap<Int, MutableList<Long>>?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        private const val TYPE_ITEM = 100
        private const val TYPE_SKELETON_LOADING = 101
    }

    /**
     * Readable so the screen can return it; only the adapter replaces the reference.
     */
    var selectedItems: HashMap<Int, MutableList<Long>>? = selectedItems
        private set

    /**
     * Rows in display order; elementAt walks from the start on every lookup, and rows equal to one
     * another collapse into one entry.
     */
    private val items = LinkedHashSet<RecyclerItem<FilterDataItem>>()

    init {
        items.addAll(setOf(
            RecyclerItem(type = NotificationType.LOCATION.code,
                label = context.getString(R.string.label_location)),
            RecyclerItem(type = NotificationType.SCHEDULE.code,
                label = context.getString(R.string.label_work_schedule)),
            RecyclerItem(type = NotificationType.INVITATION_STATUS.code,
                label = context.getString(R.string.label_invitation_status))
            ))
        // Guarantees a map for clicks to write into, since every write goes through a null-safe
        // call.
        if (this.selectedItems == null) {
            this.selectedItems = HashMap()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Headers return their section code, which onCreateViewHolder routes to its else branch.
        return items.elementAt(position).type
    }

    override fun getItemCount(): Int {
        return items.size
    }
    fun clearSelection(){
        selectedItems?.clear()
        // Full rebind so each visible checkbox rereads the now-empty map and shows unchecked.
        notifyDataSetChanged()
    }

    fun addLoadingSection(nextToFilterItem: NotificationType){
        val mutableSet = items.toMutableList()
        var indexOfFilterGroup = -1

        // Walking backward finds the last row with the section code; nextIndex after previous is
        // that row's own index, and with no match the index stays -1 so the skeleton goes to
        // position 0.
        val listIterator = mutableSet.listIterator(mutableSet.size)

        //Reverse order of iteration.
        while (listIterator.hasPrevious()){
            if (listIterator.previous().type == nextToFilterItem.code){
                indexOfFilterGroup = listIterator.nextIndex()
                break
            }
        }

        //index of loading should be 1 step after the header of target filter
        val indexToInsertAt = indexOfFilterGroup + 1

        //skip when the section already shows its items
        if (
            mutableSet.size == indexToInsertAt
            || mutableSet[indexToInsertAt].type != TYPE_ITEM
        ) {
            // Example: with rows [location, schedule, invitation] and SCHEDULE, the header is at 1
            // and slot 2 holds the invitation header, so the skeleton lands at 2; for
            // INVITATION_STATUS the slot is 3, equal to the size, so it is appended.
            mutableSet.add(
                indexToInsertAt,
                RecyclerItem(
                    type = TYPE_SKELETON_LOADING,
                    label = nextToFilterItem.name
                )
            )

            // A LinkedHashSet has no positional insert, so the set is rebuilt from the reordered
            // list.
            items.clear()
            items.addAll(mutableSet)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ITEM -> CheckboxViewHolder(inflater.inflate(R.layout.item_checkbox_field, parent, false))
            TYPE_SKELETON_LOADING -> SkeletonViewHolder(inflater.inflate(R.layout.item_skeleton_placeholder, parent, false))
            else -> HeaderViewHolder(inflater.inflate(R.layout.item_label_section_header, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_ITEM -> items.elementAt(position).item?.let { (holder as CheckboxViewHolder).bind(it) }
            TYPE_SKELETON_LOADING -> (holder as SkeletonViewHolder).showSkeleton()
            else -> (holder as HeaderViewHolder).bindHeader(items.elementAt(position).label)
        }
    }

    fun submitList(newUnMappedItems: List<FilterDataItem>) {
        // Needed because mergeWithSections reads the first element to choose the section.
        if (newUnMappedItems.isEmpty()) return

        val newItems = mergeWithSections(newUnMappedItems)
        // DiffCallback holds the live items set, not a copy, so the diff must be computed before
        // items is cleared below.
        val diffCallback = DiffCallback(items, newItems.toSet())
        val diff = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    private fun mergeWithSections(
        newUnMappedItems: List<FilterDataItem>
    ): MutableList<RecyclerItem<FilterDataItem>> {
        // Only the first row's type picks the header, so each call must carry one section's rows.
        // Example: locations arriving after a loading call see [location, skeleton, schedule,
        // invitation]; the header is at 0, the skeleton at 1 is removed, and the rows are inserted
        // from 1, ahead of any rows already there.
        val mutableSet = items.toMutableList()
        var indexOfFilterGroup = -1

        val listIterator = mutableSet.listIterator(mutableSet.size)

        //Reverse order of iteration.
        while (listIterator.hasPrevious()){
            if (listIterator.previous().type == newUnMappedItems[0].type){
                indexOfFilterGroup = listIterator.nextIndex()
                break
            }
        }

        val listItem = mutableListOf<RecyclerItem<FilterDataItem>>()
        newUnMappedItems.forEach {
            listItem.add(
                RecyclerItem(item =  it, type = TYPE_ITEM)
            )
        }

        //index of loading should be 1 step after the header of target filter
        val indexToInsertAt = indexOfFilterGroup + 1
        if (
                mutableSet.size > indexToInsertAt
                && mutableSet[indexToInsertAt].type == TYPE_SKELETON_LOADING
        ) {
            mutableSet.removeAt(indexToInsertAt)
        }

        mutableSet.addAll(indexToInsertAt, listItem)
        return mutableSet
    }

    inner class DiffCallback(
        private val oldItems: Set<RecyclerItem<FilterDataItem>>,
        private val newItems: Set<RecyclerItem<FilterDataItem>>
    ): DiffUtil.Callback() {
        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only the type is compared, so any two checkbox rows count as the same item while
            // headers match by section code.
            return oldItems.elementAt(oldItemPosition).type == newItems.elementAt(newItemPosition).type
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems.elementAt(oldItemPosition) == newItems.elementAt(newItemPosition)
        }

    }

    inner class SkeletonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun showSkeleton(){
            // Bone width in pixels is the screen width less 144dp.
            val screenWidth = DimensionUtil.screenWidth(itemView.context) - DimensionUtil.dpToPx(itemView.resources, 144F)
            val radius = itemView.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default).toFloat()
            val spacing = itemView.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)

            itemView.findViewById<SkeletonPlaceholderView>(R.id.skeletonPlaceholderView).skinView(
                    R.layout.item_checkbox_field,
                RectBone.Builder(R.id.txvLabel).run {
                    customWidth(screenWidth.toInt())
                    verticalSpacing(spacing)
                    cornerRadius(radius)
                    build()
                }
            )
        }
    }

    inner class CheckboxViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(item: FilterDataItem) {
            itemView.findViewById<TextView>(R.id.txvCheckboxLabel).text = item.label
            // The box ignores taps so only the row listener toggles it and updates the map
            // together.
            itemView.findViewById<CheckBox>(R.id.checkbox).isClickable = false

            fun isChecked(label: Int?, id: Long?): Boolean{
                // Rows lacking a section code or id always show unchecked.
                if (label == null || id == null) return false

                return selectedItems?.get(label)?.contains(id) ?: false
            }

            itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = isChecked(item.type, item.id)
            itemView.findViewById<ConstraintLayout>(R.id.clCheckbox).setOnClickListener {
                itemView.findViewById<CheckBox>(R.id.checkbox).toggle()
                val isActive = itemView.findViewById<CheckBox>(R.id.checkbox).isChecked

                when(isActive){
                    true ->{
                        item.type?.let { itemType ->
                            item.id?.let{ itemId ->
                                if (selectedItems?.get(itemType) == null){
                                    // The first tick in a section creates its list.
                                    selectedItems?.put(itemType, mutableListOf(itemId))
                                }else{
                                    selectedItems?.get(itemType)?.add(itemId)
                                }
                            }
                        }
                    }
                    else ->{
                        // itemId is a Long, so remove drops that value rather than an index; the
                        // list stays in the map even once empty.
                        item.type?.let { itemType ->
                            item.id?.let { itemId ->
                                selectedItems?.get(itemType)?.remove(itemId)
                            }
                        }

                    }
                }
            }
        }

    }

    inner class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindHeader(label: String?) {
            itemView.findViewById<TextView>(R.id.txtHeaderLabel).apply {
                text = label
            }
            // Only the header bound at position 0 gets the 12dp top padding.
            if (adapterPosition == 0) {
                val paddingTopInDp = DimensionUtil.dpToPx(itemView.resources, 12F)
                itemView.setPadding(
                    itemView.paddingLeft,
                    paddingTopInDp.toInt(),
                    itemView.paddingRight,
                    itemView.paddingBottom
                )
            }
        }
    }
}
