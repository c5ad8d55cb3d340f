/*
 * Shows the staff roster in one of three states: skeleton rows, one empty row, or one row per
 * staff member. showSkeleton and submitStaffList switch between these states and redraw the whole
 * list. Each view type is the row's layout id, so onCreateViewHolder inflates it directly and
 * picks the holder from it. Taps on rows, the empty row and the first-load request all go through
 * RosterListener.
 */
package co.sylenex.attendance.presentation.rosteroverview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.data.dto.UserWithScheduleRoster
import co.sylenex.attendance.util.ui.common.StaffView
import com.meetferrytan.skeletonplaceholderview.CircleBone
import com.meetferrytan.skeletonplaceholderview.RectBone
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView

/**
 * Staff with their schedule, one row each. Before the first list arrives it shows skeleton rows,
 * and an empty list shows a single empty row. The view type is the row's layout id.
 */
class RosterOverviewAdapter(
    private val listener: RosterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so a list that is attached before any call to showSkeleton shows the empty
     * row.
     */
    private var staffList: List<UserWithScheduleRoster> = emptyList()
    private var isSkeleton = false

    /**
     * Replaces every row with skeleton rows until the next submitStaffList.
     */
    fun showSkeleton() {
        // The skeleton flag wins over staffList in both the count and the view type, so old rows
        // stay hidden.
        isSkeleton = true
        notifyDataSetChanged()
    }

    fun submitStaffList(list: List<UserWithScheduleRoster>) {
        isSkeleton = false
        // Clears the skeleton state so the given list, or the empty row if the list is empty,
        // shows.
        staffList = list
        notifyDataSetChanged()
    }

    /**
     * The activity loads the roster only through onRetry, so the first load is asked for as soon
     * as the list is attached.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Fires on every attach to a RecyclerView, not just once per adapter.
        listener.onRetry()
    }

    /**
     * For example, the skeleton gives 10 rows, an empty list gives 1, and three staff give 3.
     */
    override fun getItemCount(): Int = when {
        isSkeleton -> SKELETON_COUNT
        staffList.isEmpty() -> 1
        else -> staffList.size
    }

    /**
     * Every position in a state has the same view type, so position is not used.
     */
    override fun getItemViewType(position: Int): Int = when {
        isSkeleton -> R.layout.item_skeleton_placeholder
        staffList.isEmpty() -> R.layout.item_list_empty
        else -> R.layout.item_roster_user
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_skeleton_placeholder -> SkeletonViewHolder(view)
            R.layout.item_list_empty -> EmptyViewHolder(view)
            else -> StaffViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty holder needs no bind because its text and click are set once in init.
        when (holder) {
            is StaffViewHolder -> holder.bind(staffList[position])
            is SkeletonViewHolder -> holder.bind()
        }
    }

    private inner class StaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(staff: UserWithScheduleRoster) {
            itemView.setOnClickListener { listener.onStaffClick(staff) }
            // Every row gets the status "accept".
            itemView.findViewById<StaffView>(ViewIds.vRosterStaff).setStaffData(
                StaffModel(
                    id = staff.organizationUserId,
                    name = staff.name,
                    avatar = staff.avatar,
                    status = "accept"
                )
            )
            // The subtitle shows the staff's schedule in place of the role.
            staff.scheduleName?.let {
                itemView.findViewById<TextView>(ViewIds.txtSubtitle).text = it
            }
        }
    }

    private inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Set once when the holder is created, because the empty row has no per-position data.
            itemView.findViewById<TextView>(ViewIds.txtEmptyNotes).text =
                itemView.context.getString(R.string.label_roster_empty)
            itemView.setOnClickListener { listener.onActionClick() }
        }
    }

    private inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            val resources = itemView.resources
            // Bars are the screen width less 144dp, as in the roster list.
            val width = (DimensionUtil.getScreenWidth(itemView.context) -
                    DimensionUtil.dpToPx(resources, 144f)).toInt()
            val radius = resources.getDimensionPixelSize(R.dimen.skeleton_radius_default).toFloat()
            val spacing = resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)
            itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).skinView(
                R.layout.item_roster_user,
                CircleBone(R.id.imgProfilePicture),
                RectBone.Builder(R.id.txvName).customWidth(width).verticalSpacing(spacing)
                    .cornerRadius(radius).build(),
                RectBone.Builder(R.id.txvRole).customWidth(width).verticalSpacing(spacing)
                    .cornerRadius(radius).build()
            )
        }
    }

    interface RosterListener {
        fun onActionClick()
        fun onRetry()
        fun onStaffClick(staff: UserWithScheduleRoster)
    }

    companion object {
        /**
         * The number of placeholder rows while loading.
         */
        private const val SKELETON_COUNT = 10
    }
}
