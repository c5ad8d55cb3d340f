/*
 * Displays staff clock entries in a RecyclerView, along with skeleton, error and footer rows, all
 * held in one list of typed RecyclerItem wrappers. Each show method builds a new list and submits
 * it to an AsyncListDiffer. The differ computes the changes off the main thread and then
 * dispatches them to this adapter. Counting, view types and binding all read the differ's current
 * list. Type codes choose the holder: 104 skeleton, 106 error, 107 footer, and 101 or 108 for
 * staff rows, where 108 marks the last row. Row clicks and retries go out through AdapterListener.
 */
package co.sylenex.attendance.presentation.staffactivities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.data.dto.ClockWithUser
import co.sylenex.attendance.data.dto.StaffActivity
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import co.sylenex.attendance.util.ui.state.StateView
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.RectBone

class StaffActivitiesAdapter(
    private val listener: AdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created lazily because it needs both this adapter, for the update callback, and the
     * companion diffCallback.
     */
    private val differ by lazy {
        AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(diffCallback).build()
        )
    }

    /**
     * This is the list the differ last committed, so count, type and binding stay consistent with
     * the updates already dispatched, even while a newer diff is still running.
     */
    val currentItems: List<RecyclerItem<ClockWithUser>>
        get() = differ.currentList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // Skeleton placeholder
            104 -> {
                val itemView = inflater.inflate(
                    R.layout.item_skeleton_placeholder,
                    parent, false
                )
                SkeletonViewHolder(itemView)
            }

            // Footer
            107 -> {
                val itemView = FrameLayout(parent.context)

                itemView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                FooterViewHolder(itemView)
            }

            // Error
            106 -> {
                val itemView = inflater.inflate(
                    R.layout.item_list_error,
                    parent, false
                )
                ErrorViewHolder(itemView)
            }

            else -> {
                // Types 101 and 108, and any other unlisted code, get the staff schedule layout.
                val itemView = inflater.inflate(
                    R.layout.item_staff_schedule,
                    parent, false
                )
                StaffActivityViewHolder(itemView)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return currentItems[position].type
    }

    override fun getItemCount(): Int {
        return currentItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Staff item, with or without divider
            101, 108 -> {
                val clock = currentItems[position].data

                // A staff row without data returns here, leaving the holder unbound.
                if (clock == null) return

                val name: String = clock.name ?: ""
                val avatar: String = clock.avatar ?: ""
                val officeHourName: String? = clock.attendanceOfficeHourName
                val officeHourStart: String? = clock.attendanceOfficeHourWorkStart
                val officeHourEnd: String? = clock.attendanceOfficeHourWorkEnd
                // Passed on as isInClockRange, so StaffActivity receives the clock's own validity
                // check rather than a separate clocked-in flag.
                val isClockedIn: Boolean = clock.isValidClockTime()

                val activity = StaffActivity(
                    name = name,
                    avatar = avatar,
                    attendanceOfficeHourName = officeHourName,
                    attendanceOfficeHourWorkStart = officeHourStart,
                    attendanceOfficeHourWorkEnd = officeHourEnd,
                    clockTime = clock.clockTime,
                    scheduleDate = clock.scheduleDate,
                    isInClockRange = isClockedIn
                )

                (holder as StaffActivityViewHolder).bind(activity) {
                    // The lambda captures this row's clock, so each click reports the user and
                    // date of the row that was bound.
                    listener.onItemClick(
                        clock.userId,
                        clock.scheduleDate,
                        formatTitle(officeHourName, officeHourStart, officeHourEnd)
                    )
                }
            }

            104 -> {
                (holder as SkeletonViewHolder).bindSkeleton()
            }

            107 -> {
                (holder as FooterViewHolder).bindFooter()
            }

            106 -> {
                (holder as ErrorViewHolder).bindError()
            }
        }
    }

    /**
     * Clear items and show footer.
     */
    fun showFooter(onDone: (() -> Unit)? = null) {
        // The footer replaces the whole list, so any staff rows are dropped as well.
        val items = mutableListOf<RecyclerItem<ClockWithUser>>()

        items.add(
            RecyclerItem(
                type = 107
            )
        )

        differ.submitList(items, onDone?.let { Runnable { onDone() } })
    }

    /**
     * Remove skeleton, error and footer items and show error button.
     */
    fun showError(onDone: (() -> Unit)? = null) {
        // Staff rows are kept and only transient rows are stripped; for example [101, 108, 104,
        // 104, 104] becomes [101, 108, 106].
        val items = removeTransientItems(currentItems)

        // Show error view
        items.add(
            RecyclerItem(
                type = 106
            )
        )

        differ.submitList(items, onDone?.let { Runnable { onDone() } })
    }

    /**
     * Show skeleton placeholder.
     */
    fun showSkeleton(clear: Boolean = false, onDone: (() -> Unit)? = null) {
        // With clear set, the staff rows are dropped too; otherwise three skeleton rows are
        // appended after the existing staff rows.
        val items = if (clear) mutableListOf() else removeTransientItems(currentItems)

        repeat(3) {
            items.add(
                RecyclerItem(
                    type = 104
                )
            )
        }

        differ.submitList(items, onDone?.let { Runnable { onDone() } })
    }

    /**
     * Show activities.
     */
    fun showItems(activities: List<ClockWithUser>, onDone: (() -> Unit)? = null) {
        // An empty result shows the footer in place of any rows.
        if (activities.isEmpty()) {
            showFooter(onDone)
        } else {
            val items = mutableListOf<RecyclerItem<ClockWithUser>>()

            // All rows but the last are marked 101, and the last is marked 108. Three activities
            // give [101, 101, 108]; a single activity gives take(0), so only one 108 row.
            val leadingActivities = activities.take(activities.size - 1).map { activity ->
                RecyclerItem<ClockWithUser>(
                    type = 101,
                    data = activity
                )
            }

            items.addAll(leadingActivities)
            // Last item is shown without divider
            items.add(
                RecyclerItem(
                    data = activities.last(),
                    type = 108
                )
            )

            differ.submitList(items, onDone?.let { Runnable { onDone() } })
        }
    }

    /**
     * Returns a mutable copy so callers can append new rows to it.
     */
    private fun removeTransientItems(items: List<RecyclerItem<ClockWithUser>>): MutableList<RecyclerItem<ClockWithUser>> {
        return items.filter {
            104 != it.type
        }.filter {
            106 != it.type
        }.filter {
            107 != it.type
        }.toMutableList()
    }

    /**
     * With "Morning" and both times present, the result is "Morning (start - end)" with each time
     * passed through DateUtils.formatTimeOnly. If either time is null or empty, the office hour
     * name alone is returned, or "" when the name is null. A null name with both times present
     * yields a leading space before the parenthesis.
     */
    private fun formatTitle(officeHour: String?, start: String?, end: String?): String {
        var title = officeHour

        if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
            title = "${title ?: ""} ${
                "(${DateUtils.formatTimeOnly(start)} - ${
                    DateUtils.formatTimeOnly(
                        end
                    )
                })"
            }"
        } else if (title == null) {
            title = ""
        }

        return title
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<RecyclerItem<ClockWithUser>>() {
            override fun areItemsTheSame(
                data1: RecyclerItem<ClockWithUser>,
                data2: RecyclerItem<ClockWithUser>
            ): Boolean {
                // Only two 101 rows with equal data ids count as the same item, and two null ids
                // also compare equal. Rows of type 108, 104, 106 and 107 never match, so they are
                // always removed and reinserted. When the list grows, for example, the former last
                // row changes from 108 to 101 and is treated as a removal plus an insertion.
                return if (data1.type == data2.type &&
                    data1.type == 101
                ) {
                    data1.data?.id == data2.data?.id
                } else {
                    false
                }
            }

            override fun areContentsTheSame(
                data1: RecyclerItem<ClockWithUser>,
                data2: RecyclerItem<ClockWithUser>
            ): Boolean {
                // DiffUtil calls this only after areItemsTheSame returns true, so in practice it
                // compares 101 rows by data equality and payload.
                return if (data1.type == data2.type) {
                    if (data1.type == 101) {
                        data1.data == data2.data && data1.payload == data2.payload
                    } else {
                        data1.payload == data2.payload
                    }
                } else {
                    false
                }
            }
        }
    }

    inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindError() {
            // The listener is set again on each bind; tapping the error image asks the listener to
            // retry.
            itemView.findViewById<ImageView>(ViewIds.errorActionView)
                .setOnClickListener {
                    listener.onRetry()
                }
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Built once per holder from the plain FrameLayout created in onCreateViewHolder.
         */
        private var progressView = StateView.fromView(itemView)

        fun bindFooter() {
            progressView.showError(7)
        }
    }

    inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSkeleton() {
            // Screen width
            val screenWidth = DimensionUtil.screenWidth(itemView.context)
            // Content width
            val size = DimensionUtil.dpToPx(itemView.resources, 144f)
            // Content width is the screen width minus 144dp converted to pixels. On a 1080px
            // screen at density 3, 144dp is 432px, leaving 648px; toInt truncates any fraction.
            val width = screenWidth - size
            val contentWidth = width.toInt()

            val radius = itemView.context.resources
                .getDimensionPixelSize(R.dimen.skeleton_radius_default).toFloat()

            val spacing = itemView.context.resources
                .getDimensionPixelSize(R.dimen.skeleton_spacing_default)

            // Bones are laid over the staff schedule layout: the profile picture keeps its own
            // size with rounded corners, while the name and office hour bars take the computed
            // width and spacing.
            itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).skinView(
                R.layout.item_staff_schedule,
                RectBone.Builder(R.id.ivProfilePicture).apply {
                    cornerRadius(radius)
                }.build(),
                RectBone.Builder(R.id.txtName).apply {
                    customWidth(contentWidth)
                    verticalSpacing(spacing)
                    cornerRadius(radius)
                }.build(),
                RectBone.Builder(R.id.txtOfficeHour).apply {
                    customWidth(contentWidth)
                    verticalSpacing(spacing)
                    cornerRadius(radius)
                }.build()
            )
        }
    }

    /**
     * Implemented by the screen: onRetry comes from the error row, and onItemClick carries the
     * row's user id, schedule date and the title built by formatTitle.
     */
    interface AdapterListener {
        fun onRetry()
        fun onItemClick(userId: Long?, scheduleDate: String?, title: String?)
    }
}
