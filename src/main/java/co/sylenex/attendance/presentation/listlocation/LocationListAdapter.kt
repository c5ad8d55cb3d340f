/*
 * Renders the location list as a RecyclerView adapter whose rows are RecyclerItem wrappers tagged
 * with a view type. A row is a location, the final location with its own type, one of three
 * skeleton rows while loading, or a single error row with a retry action. Every update builds a
 * new list and hands it to an AsyncListDiffer, which computes changes off the main thread and then
 * notifies the adapter. Binding and counting always read the differ's current list. Clicks on a
 * location or on retry go back through LocationActionListener.
 */
package co.sylenex.attendance.presentation.listlocation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.ext.setSafeOnClickListener
import co.sylenex.attendance.ext.setSkeletonSpacing
import co.sylenex.attendance.model.OrganizationLocation
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.meetferrytan.skeletonplaceholderview.RectBone
import kotlinx.android.synthetic.main.item_list_error.view.*
import kotlinx.android.synthetic.main.item_select_location.view.*
import kotlinx.android.synthetic.main.item_skeleton_placeholder.view.*

class LocationListAdapter(private val listener: LocationActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Lazy, so the `this` passed to AdapterListUpdateCallback is the constructed adapter. Diff
    // results are dispatched to it as item inserts, removals, moves and changes.
    private val differ by lazy {
        AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())
    }

    val currentList: MutableList<RecyclerItem<OrganizationLocation>>
        get() = differ.currentList

    // Counts only real location rows, ignoring skeleton and error rows. For example, two locations
    // plus three skeleton rows give 2.
    val dataCount: Int
        get() = currentList.filter { it.type == NORMAL_VIEW_HOLDER || it.type == LAST_NORMAL_VIEW_HOLDER }.size

    // Implemented by the host screen: onLocationSelected comes from a location row and onRetry
    // from the error row's action.
    interface LocationActionListener {
        fun onLocationSelected(location: OrganizationLocation)
        fun onRetry()
    }

    // Replaces the whole list, so any skeleton or error rows are dropped. For example, locations
    // A, B, C become items of type 101, 101, 102, and an empty input submits an empty list. The
    // callback runs after the differ commits the list.
    fun submitLocations(locations: List<OrganizationLocation>, callback: (() -> Unit)? = null) {
        val locationList = ArrayList<RecyclerItem<OrganizationLocation>>()

        // All but the last location use the normal type; the last one gets its own type
        val locationListWithNormalType = locations.dropLast(1).map { RecyclerItem(it, NORMAL_VIEW_HOLDER) }
        locationList.addAll(locationListWithNormalType)

        if (locations.isNotEmpty()) {
            val lastLocation = RecyclerItem<OrganizationLocation>(locations.last(), LAST_NORMAL_VIEW_HOLDER)
            locationList.add(lastLocation)
        }

        differ.submitList(locationList, callback)
    }

    // Copies the list without skeleton and error rows into a new ArrayList. The differ's current
    // list is never changed in place, and placeholders never stack.
    private fun withoutPlaceholders(list: MutableList<RecyclerItem<OrganizationLocation>>): MutableList<RecyclerItem<OrganizationLocation>> {
        val withoutLoadingHolders = ArrayList<RecyclerItem<OrganizationLocation>>(list.filterNot { it.type == LOADING_HOLDER })
        return ArrayList(withoutLoadingHolders.filterNot { it.type == ERROR_VIEW_HOLDER })
    }

    fun showLoadingItems(callback: (() -> Unit)? = null) {
        val locationList = withoutPlaceholders(currentList)

        // Exactly three skeleton rows follow the existing locations. Calling this twice still
        // leaves three, because the earlier ones were stripped first.
        for (index in 1..3) locationList.add(RecyclerItem(type = LOADING_HOLDER))
        differ.submitList(locationList, callback)
    }

    fun showErrorItem(callback: (() -> Unit)? = null) {
        val locationList = withoutPlaceholders(currentList)

        locationList.add(RecyclerItem(type = ERROR_VIEW_HOLDER))
        differ.submitList(locationList, callback)
    }

    override fun getItemCount(): Int = currentList.size

    override fun getItemViewType(position: Int): Int = currentList[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ERROR_VIEW_HOLDER -> ErrorViewHolder(inflater.inflate(R.layout.item_list_error, parent, false))
            LOADING_HOLDER -> SkeletonViewHolder(inflater.inflate(R.layout.item_skeleton_placeholder, parent, false))
            else -> LocationViewHolder(inflater.inflate(R.layout.item_select_location, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ERROR_VIEW_HOLDER -> (holder as ErrorViewHolder).bind()
            LOADING_HOLDER -> (holder as SkeletonViewHolder).bindSkeleton()
            NORMAL_VIEW_HOLDER, LAST_NORMAL_VIEW_HOLDER -> {
                // Both location types share LocationViewHolder and require a non-null value.
                val item = currentList[position]
                (holder as LocationViewHolder).bind(item.value!!)
            }
            else -> {}
        }
    }

    inner class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(location: OrganizationLocation) {
            itemView.txvLocationName.text = location.name
            // Only the row at the final adapter position drops the bottom divider line. While
            // skeleton or error rows follow, the last location is not final and keeps its line.
            itemView.txvLocationName.setBackgroundResource(if (adapterPosition == itemCount - 1) R.color.transparent else R.drawable.bg_line_bottom_grey_light)
            itemView.txvLocationName.setSafeOnClickListener {
                listener.onLocationSelected(location)
            }
        }
    }

    inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSkeleton() {
            val cornerRadius = itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default).toFloat()
            val spacingDefault = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_default)

            itemView.skeletonPlaceholderView.let {
                it.setSkeletonSpacing(top = spacingDefault)
                it.skinView(R.layout.item_select_location,
                    RectBone.Builder(R.id.txvLocationName).cornerRadius(cornerRadius).build()
                )
            }
        }
    }

    inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            itemView.errorActionView.setSafeOnClickListener {
                listener.onRetry()
            }
        }
    }

    companion object {
        private const val NORMAL_VIEW_HOLDER = 101
        private const val LAST_NORMAL_VIEW_HOLDER = 102
        private const val LOADING_HOLDER = 104
        private const val ERROR_VIEW_HOLDER = 106

        private val diffCallback: DiffUtil.ItemCallback<RecyclerItem<OrganizationLocation>> = object : DiffUtil.ItemCallback<RecyclerItem<OrganizationLocation>>() {
            override fun areItemsTheSame(data1: RecyclerItem<OrganizationLocation>, data2: RecyclerItem<OrganizationLocation>): Boolean {
                // Only normal rows can match, by id. The last location, the skeletons and the
                // error row never count as the same item, so they are removed and reinserted on
                // each submit. A location moving into or out of the last slot changes type and is
                // rebound, which recomputes its divider.
                return data1.type == data2.type && data1.type == NORMAL_VIEW_HOLDER && data1.value?.id == data2.value?.id
            }

            override fun areContentsTheSame(data1: RecyclerItem<OrganizationLocation>, data2: RecyclerItem<OrganizationLocation>): Boolean {
                // Non-normal rows of equal type count as unchanged content. Normal rows must also
                // have equal value and payload.
                return data1.type == data2.type && (data1.type != NORMAL_VIEW_HOLDER || (data1.value == data2.value && data1.payload == data2.payload))
            }
        }
    }
}
