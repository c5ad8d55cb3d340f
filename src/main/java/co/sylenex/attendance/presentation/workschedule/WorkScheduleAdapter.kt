/*
 * Shows work schedules in a RecyclerView and adds either skeleton rows or one error row after
 * them, chosen by a single placeholder type. showSkeletons and showErrorItem only switch that type
 * and keep the current schedules, while submitSchedules replaces the list and clears the
 * placeholder. The row count and each view type come from the schedule list size plus the
 * placeholder, so positions below that size are always schedules. Taps on a row or its edit icon,
 * and the error row's retry, go to the listener.
 */
package co.sylenex.attendance.presentation.workschedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.model.WorkSchedule
import com.meetferrytan.skeletonplaceholderview.RectBone
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView

/**
 * Work schedule rows, with skeleton rows while loading and one error row after a failed load.
 */
class WorkScheduleAdapter(
    private val listener: OnScheduleActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var schedules: List<WorkSchedule> = emptyList()
    /**
     * Null means no placeholder rows; otherwise it is TYPE_SKELETON or TYPE_ERROR, so only one
     * kind of placeholder can show at a time.
     */
    private var placeholderType: Int? = null

    fun getScheduleCount(): Int = schedules.size

    /**
     * Three skeleton rows are added under the schedules already shown.
     */
    fun showSkeletons() {
        placeholderType = TYPE_SKELETON
        // The row count changes without item-level notifications, so every row is rebound.
        notifyDataSetChanged()
    }

    fun showErrorItem() {
        placeholderType = TYPE_ERROR
        notifyDataSetChanged()
    }

    /**
     * Replaces the rows, placeholders included; onSubmitted runs once the list is set.
     */
    fun submitSchedules(list: List<WorkSchedule>, onSubmitted: () -> Unit) {
        schedules = list
        placeholderType = null
        notifyDataSetChanged()
        onSubmitted()
    }

    /**
     * For example, 4 schedules while loading give 4 + 3 = 7 rows, and 4 + 1 = 5 after an error.
     */
    override fun getItemCount(): Int = schedules.size + when (placeholderType) {
        TYPE_SKELETON -> SKELETON_COUNT
        TYPE_ERROR -> 1
        else -> 0
    }

    /**
     * Positions past the schedules take the placeholder's type. The TYPE_SCHEDULE fallback is not
     * reached, because getItemCount adds no rows when there is no placeholder.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < schedules.size) TYPE_SCHEDULE else placeholderType ?: TYPE_SCHEDULE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SKELETON -> SkeletonViewHolder(inflater.inflate(R.layout.item_skeleton_placeholder, parent, false))
            TYPE_ERROR -> ErrorViewHolder(inflater.inflate(R.layout.item_list_error, parent, false))
            else -> ScheduleViewHolder(inflater.inflate(R.layout.item_select_work_hour, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Schedule holders index schedules directly, which stays in range because only positions
        // below its size get TYPE_SCHEDULE.
        when (holder) {
            is ScheduleViewHolder -> holder.bind(schedules[position])
            is SkeletonViewHolder -> holder.bind()
            is ErrorViewHolder -> holder.bind()
        }
    }

    inner class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(workSchedule: WorkSchedule) {
            itemView.findViewById<TextView>(ViewIds.txtWorkHourName).text = workSchedule.name
            itemView.findViewById<TextView>(ViewIds.txvWorkHourDetail).text =
                workSchedule.workingDaysCount?.let {
                    itemView.context.getString(R.string.formatter_days, it)
                } ?: "-"
            itemView.findViewById<ImageView>(ViewIds.imgEdit).apply {
                // Only an editable value of true shows the icon; null hides it, as false does.
                isVisible = workSchedule.editable == true
                setOnClickListener { listener.onScheduleClick(workSchedule) }
            }
            // The fragment decides between the edit and the detail screen.
            itemView.setOnClickListener { listener.onScheduleClick(workSchedule) }
        }
    }

    inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            val resources = itemView.resources
            val radius = resources.getDimensionPixelSize(R.dimen.skeleton_radius_default).toFloat()
            val width = resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default)
            val spacing = resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)
            // Skins the real schedule row layout so the skeleton bars line up with its name and
            // detail texts. The name bar is three default widths wide and the detail bar two.
            itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).skinView(
                R.layout.item_select_work_hour,
                RectBone.Builder(R.id.txtWorkHourName).customWidth(width * 3).verticalSpacing(spacing)
                    .cornerRadius(radius).build(),
                RectBone.Builder(R.id.txvWorkHourDetail).customWidth(width * 2).verticalSpacing(spacing)
                    .cornerRadius(radius).build()
            )
        }
    }

    inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            itemView.findViewById<ImageView>(ViewIds.errorActionView).setOnClickListener {
                listener.onRetry()
            }
        }
    }

    interface OnScheduleActionListener {
        fun onScheduleClick(workSchedule: WorkSchedule)
        fun onRetry()
    }

    companion object {
        /**
         * These values only need to differ from each other; onCreateViewHolder also uses them to
         * pick the holder.
         */
        private const val TYPE_SCHEDULE = 101
        private const val TYPE_SKELETON = 104
        private const val TYPE_ERROR = 106
        private const val SKELETON_COUNT = 3
    }
}
