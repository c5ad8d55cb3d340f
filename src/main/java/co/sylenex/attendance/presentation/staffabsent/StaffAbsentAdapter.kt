/*
 * Shows absent staff in a RecyclerView, mixing real staff rows with skeleton, error and state
 * placeholder rows that differ only by an integer view type. Each show* method and submitStaffList
 * builds a new list and submits it to an AsyncListDiffer. The differ compares it with the old list
 * using the shared diff callback on a background thread, then reports the changes to this adapter.
 * From then on, currentItems is the only source for counts, view types and binding. Error and
 * skeleton rows are added after existing staff rows, so loaded staff stay visible. Taps on staff
 * rows and on the error row's action go to the StaffAbsentListener.
 */
package co.sylenex.attendance.presentation.staffabsent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.data.dto.AbsentOrganizationUser
import co.sylenex.attendance.data.dto.StaffActivity
import co.sylenex.attendance.presentation.staffactivities.StaffActivityViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import co.sylenex.attendance.util.ui.state.FullscreenState
import com.meetferrytan.skeletonplaceholderview.RectBone
import kotlinx.android.synthetic.main.item_list_error.view.errorActionView
import kotlinx.android.synthetic.main.item_skeleton_placeholder.view.skeletonPlaceholderView

// View types: 101 staff item, 104 skeleton, 106 error, 107 state
class StaffAbsentAdapter(
    private val listener: StaffAbsentListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first use. AdapterListUpdateCallback turns each diff result (inserts, removals,
     * moves and changes) into notify calls on this adapter.
     */
    private val differ: AsyncListDiffer<RecyclerItem<AbsentOrganizationUser>> by lazy {
        AsyncListDiffer(
            AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(getDiffCallback()).build()
        )
    }

    /**
     * Holds the last list the differ committed, so reading it right after submitList can still
     * return the previous rows while a diff is pending.
     */
    val currentItems: List<RecyclerItem<AbsentOrganizationUser>>
        get() = differ.currentList

    override fun getItemCount(): Int {
        return currentItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return currentItems[position].viewType
    }

    /**
     * Replaces every row, staff rows included, with one state row. The optional callback runs once
     * the differ commits the list.
     */
    fun showLoading(onFinished: (() -> Unit)? = null) {
        val list = mutableListOf(
            RecyclerItem<AbsentOrganizationUser>(viewType = 107)
        )
        differ.submitList(list, onFinished?.let { Runnable(it) })
    }

    /**
     * Example: with [A, B, skeleton, skeleton, skeleton] showing, the skeletons are dropped and
     * the result is [A, B, error]. There is one error row after the rows already loaded.
     */
    fun showError(onFinished: (() -> Unit)? = null) {
        val list = withoutPlaceholders(currentItems)
        list.add(
            RecyclerItem<AbsentOrganizationUser>(viewType = 106),
        )
        differ.submitList(list, onFinished?.let { Runnable(it) })
    }

    /**
     * With show = true the list starts empty, giving exactly three skeleton rows. With the default
     * false, staff rows are kept and three skeletons are appended, so [A, B] becomes [A, B,
     * skeleton, skeleton, skeleton].
     */
    fun showSkeleton(show: Boolean = false, onFinished: (() -> Unit)? = null) {
        val list = if (show) {
            mutableListOf()
        } else {
            withoutPlaceholders(currentItems)
        }
        repeat(3) {
            list.add(
                RecyclerItem(viewType = 104)
            )
        }
        differ.submitList(list, onFinished?.let { Runnable(it) })
    }

    fun submitStaffList(staffs: List<AbsentOrganizationUser>, onFinished: (() -> Unit)? = null) {
        // An empty staff list is shown as the single state row through showLoading.
        if (staffs.isEmpty()) {
            showLoading()
        } else {
            // The submitted list holds only type-101 rows, so any skeleton, error or state rows
            // disappear in the same diff.
            val list = staffs.mapTo(arrayListOf()) { item ->
                RecyclerItem(
                    data = item,
                    viewType = 101
                )
            }
            differ.submitList(list, onFinished?.let { Runnable(it) })
        }
    }

    /**
     * Drops skeleton, error and state rows. It returns a new mutable list, so callers can append
     * to it without changing the differ's current list.
     */
    private fun withoutPlaceholders(currentItems: List<RecyclerItem<AbsentOrganizationUser>>): MutableList<RecyclerItem<AbsentOrganizationUser>> {
        return currentItems
            .filter {
                it.viewType !in setOf(
                    104,
                    106,
                    107
                )
            }
            .toMutableList()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            101 -> {
                // Staff data is copied into a StaffActivity so the shared StaffActivityViewHolder
                // layout can render it. A type-101 row without data is left unbound.
                currentItems[position].data?.let {
                    val staff = StaffActivity(
                        name = it.name,
                        avatar = it.avatar,
                        attendanceOfficeHourName = it.attendanceOfficeHourName,
                        attendanceOfficeHourWorkStart = it.attendanceOfficeHourWorkStart,
                        attendanceOfficeHourWorkEnd = it.attendanceOfficeHourWorkEnd,
                        isLastItem = position == itemCount - 1
                    )
                    (holder as StaffActivityViewHolder).bind(
                        data = staff
                    ) {
                        listener.onItemClick(it.id)
                    }
                }
            }
            // These casts rely on onCreateViewHolder creating the matching holder class for each
            // placeholder type.
            104 -> (holder as SkeletonViewHolder).bindSkeleton()
            106 -> (holder as ErrorViewHolder).bindRetry()
            107 -> (holder as StateViewHolder).bindState()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every view type other than 104, 106 and 107 gets the staff row holder, so 101 needs no
        // branch of its own.
        return when (viewType) {
            104 -> SkeletonViewHolder(
                inflater.inflate(R.layout.item_skeleton_placeholder, parent, false)
            )
            106 -> ErrorViewHolder(
                inflater.inflate(R.layout.item_list_error, parent, false)
            )
            // The state row inflates no layout. It is a bare full-width FrameLayout handed to
            // FullscreenState.create in StateViewHolder.
            107 -> StateViewHolder(
                FrameLayout(parent.context).apply {
                    // RecyclerView.LayoutParams are used because this view becomes a direct child
                    // of the RecyclerView.
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            else -> StaffActivityViewHolder(
                inflater.inflate(R.layout.item_staff_schedule, parent, false)
            )
        }
    }

    inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindRetry() {
            // Tapping the error row's action view asks the listener to retry. Each bind sets the
            // listener again on a recycled holder.
            itemView.errorActionView.setOnClickListener {
                listener.onRetry()
            }
        }
    }

    inner class StateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Created once per holder from its FrameLayout and reused on every rebind.
         */
        private var stateHelper = FullscreenState.create(itemView)

        fun bindState() {
            stateHelper?.showError(7)
        }
    }

    inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Skins the placeholder with the staff row layout, so the skeleton bones line up with the
         * real profile picture, name and office-hour views.
         */
        fun bindSkeleton() {
            // Width of both text bones: screen width minus 144dp in pixels, truncated to Int where
            // it is used.
            val maxNameLength = DimensionUtil.getScreenWidth(itemView.context) -
                    DimensionUtil.dpToPx(itemView.resources, 144f)
            val spacing =
                itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)
            val radius =
                itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default)
                    .toFloat()

            itemView.skeletonPlaceholderView
                .skinView(R.layout.item_staff_schedule,
                    RectBone.Builder(R.id.ivProfilePicture).apply {
                        cornerRadius(radius)
                    }.build(),
                    RectBone.Builder(R.id.txtName).apply {
                        customWidth(maxNameLength.toInt())
                        verticalSpacing(spacing)
                        cornerRadius(radius)
                    }.build(),
                    RectBone.Builder(R.id.txtOfficeHour).apply {
                        customWidth(maxNameLength.toInt())
                        verticalSpacing(spacing)
                        cornerRadius(radius)
                    }.build()
                )
        }
    }

    /**
     * Implemented by the fragment. The staff id is passed as nullable.
     */
    interface StaffAbsentListener {
        fun onRetry()
        fun onItemClick(staffId: Long?)
    }

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<RecyclerItem<AbsentOrganizationUser>>() {
                override fun areItemsTheSame(
                    data1: RecyclerItem<AbsentOrganizationUser>,
                    data2: RecyclerItem<AbsentOrganizationUser>
                ): Boolean {
                    // Rows of different types never match. Staff rows match by user id, and any
                    // other row matches every row of its own type. So three old skeletons line up
                    // with three new ones and are kept rather than removed and reinserted.
                    return if (data1.viewType == data2.viewType) {
                        when (data1.viewType) {
                            101 -> data1.data?.id == data2.data?.id
                            else -> true
                        }
                    } else false
                }

                override fun areContentsTheSame(
                    data1: RecyclerItem<AbsentOrganizationUser>,
                    data2: RecyclerItem<AbsentOrganizationUser>
                ): Boolean {
                    // Staff rows need equal data and payload. Placeholder rows compare only
                    // payload, so a placeholder of the same type counts as unchanged when payloads
                    // agree.
                    return if (data1.viewType == data2.viewType) {
                        when (data1.viewType) {
                            101 -> {
                                data1.data == data2.data && data1.payload == data2.payload
                            }
                            else -> {
                                data1.payload == data2.payload
                            }
                        }
                    } else false
                }
            }

        /**
         * Used when the differ's config is built.
         */
        fun getDiffCallback(): DiffUtil.ItemCallback<RecyclerItem<AbsentOrganizationUser>> {
            return DIFF_CALLBACK
        }
    }
}
