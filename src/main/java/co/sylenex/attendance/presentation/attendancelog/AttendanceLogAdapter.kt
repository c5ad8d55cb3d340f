/*
 * Shows an attendance log as a RecyclerView list with sticky date headers, switching between
 * skeleton, error and log states. Each state change builds a new list of RecyclerItem rows and
 * submits it to an AsyncListDiffer, which diffs it off the main thread and pushes the changes back
 * into this adapter. All reads go through the differ's current list. Each row's layout resource id
 * is also its view type, so onCreateViewHolder inflates it directly and onBindViewHolder
 * dispatches on the same id. Row clicks are forwarded to the AttendanceLogListener passed in at
 * construction.
 */
package co.sylenex.attendance.presentation.attendancelog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.data.dto.ClockSnapShot
import co.sylenex.attendance.data.dto.DailyShiftLog
import co.sylenex.attendance.ext.underscoresToWords
import co.sylenex.attendance.util.ui.recyclerview.DateHeaderViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.meetferrytan.skeletonplaceholderview.RectBone
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class AttendanceLogAdapter(
    private val listener: AttendanceLogListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyRecyclerHeadersAdapter<DateHeaderViewHolder> {

    /**
     * Created on first access. AdapterListUpdateCallback turns each computed diff into notifyItem*
     * calls on this adapter.
     */
    private val helper: AsyncListDiffer<RecyclerItem<ClockSnapShot>> by lazy {
        AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(getDiffCallback()).build())
    }

    val currentCount: Int get() = currentList.size

    /**
     * The list AsyncListDiffer returns is read-only at runtime, so every change builds a copy and
     * goes through submitList.
     */
    private val currentList: MutableList<RecyclerItem<ClockSnapShot>>
        get() {
            return helper.currentList
        }

    /**
     * Returns a new list with every skeleton and error row removed and the other rows kept in
     * order. For example, 28 skeleton rows become an empty list.
     */
    private fun withoutPlaceholders(list: MutableList<RecyclerItem<ClockSnapShot>>): MutableList<RecyclerItem<ClockSnapShot>> {
        return list.filter {
            it.layoutId != R.layout.item_skeleton_placeholder
        }.filter {
            it.layoutId != R.layout.item_list_error

        }.toMutableList()
    }

    /**
     * The sticky header id is the row's scheduleDate as epoch milliseconds, so consecutive rows
     * with the same day share one header. It is -1 whenever parseDate returns null.
     */
    override fun getHeaderId(position: Int): Long {
        return DateUtils.parseDate(currentList[position].data?.scheduleDate, "yyyy-MM-dd")?.time ?: -1L
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].layoutId
    }

    override fun onCreateHeaderViewHolder(viewGroup: ViewGroup): DateHeaderViewHolder {
        return DateHeaderViewHolder(viewGroup)
    }

    override fun onBindHeaderViewHolder(viewHolder: DateHeaderViewHolder, position: Int) {
        // The same stored yyyy-MM-dd date is formatted twice: once as the short weekday name and
        // once as the two-digit day of the month.
        val date  = currentList[position].data?.scheduleDate

        viewHolder.bind(DateUtils.convertDateFormat(date, "yyyy-MM-dd", "EEE"), DateUtils.convertDateFormat(date, "yyyy-MM-dd", "dd"))

        // On every bind, the day-of-month text height is reset to wrap content, overriding any
        // height set in the header layout.
        viewHolder.itemView.findViewById<TextView>(ViewIds.txvDayOfMonth).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Keeps any log rows already shown and appends one error row. After showSkeleton, the result
     * is a single error row.
     */
    fun showError(callback: (() -> Unit)? = null) {
        val newList = withoutPlaceholders(currentList).apply {
            add(RecyclerItem(layoutId = R.layout.item_list_error))
        }

        helper.submitList(newList, callback?.let { FunctionRunnable(callback) })
    }

    /**
     * Replaces whatever is shown with 28 identical placeholder rows.
     */
    fun showSkeleton(callback: (() -> Unit)? = null) {
        val newList = mutableListOf<RecyclerItem<ClockSnapShot>>()
        (1..28).forEach {
            newList.add(RecyclerItem(layoutId = R.layout.item_skeleton_placeholder))
        }

        helper.submitList(newList, callback?.let { FunctionRunnable(callback) })
    }

    fun showLogs(attendanceLogs: List<DailyShiftLog>, clockSnapshots: List<ClockSnapShot>, callback: (() -> Unit)? = null) {
        // Mutable maps keep insertion order, so groups appear in the order of attendanceLogs. Logs
        // that are equal as keys share one entry.
        val processed = mutableMapOf<DailyShiftLog,  List<ClockSnapShot>>()

        attendanceLogs.forEach { log ->
            processed[log] = clockSnapshots.filter {
                it.scheduleDate == log.scheduleDate
            }.filter {
                it.shiftName == log.shiftName
            }
        }

        val newList = mutableListOf<RecyclerItem<ClockSnapShot>>()
        var currentDate: String? = null;
        processed.keys.forEach { log ->

            // The first group only sets the date; a divider goes in when the date changes
            if (newList.isEmpty()) {
                currentDate = log.scheduleDate
            }

            // The divider carries the previous group's date, so it sits under that day's sticky
            // header. For example, groups day1-morning, day1-evening, day2-morning produce: name,
            // clocks, name, clocks, divider(day1), name, clocks.
            if(newList.isNotEmpty() && currentDate != log.scheduleDate) {
                newList.add(RecyclerItem(ClockSnapShot(
                        scheduleDate =  currentDate // This is yyyy-MM-dd format
                    ),
                    layoutId = R.layout.item_attendance_log_divider
                ))

                currentDate = log.scheduleDate

            }


            newList.add(RecyclerItem(ClockSnapShot(
                    scheduleDate =  log.scheduleDate // This is yyyy-MM-dd format
                ), layoutId = R.layout.item_attendance_log_shift_name, shiftName = log.shiftName))

            // Snapshots that have a clockId become clock rows. Those without one become expand
            // rows.
            processed[log]?.forEach { clock ->
                if (clock.clockId != null) {
                    newList.add(RecyclerItem(clock, R.layout.item_attendance_log))
                } else {
                    newList.add(RecyclerItem(clock, R.layout.item_attendance_log_expand))
                }
            }
        }

        // When a callback is given, it is wrapped so the differ can run it once this list is
        // committed.
        helper.submitList(newList, callback?.let { FunctionRunnable(callback) })
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Error and divider rows need no binding.
        when (getItemViewType(position)) {
            R.layout.item_attendance_log -> (viewHolder as ClockViewHolder).bindClock(currentList[position].data)
            R.layout.item_attendance_log_shift_name -> (viewHolder as ShiftNameViewHolder).bindShiftName(currentList[position].shiftName ?: "")
            R.layout.item_attendance_log_expand -> (viewHolder as ExpandViewHolder).bindExpand(currentList[position].data)
            R.layout.item_skeleton_placeholder -> (viewHolder as SkeletonViewHolder).bindSkeleton()
        }
    }

    /**
     * The view type is a layout id, so it is inflated as-is. Any type not listed here gets a
     * ClockViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(viewType, viewGroup, false);

        return when (viewType) {
            R.layout.item_attendance_log_shift_name -> ShiftNameViewHolder(view)
            R.layout.item_attendance_log_expand -> ExpandViewHolder(view)
            R.layout.item_skeleton_placeholder -> SkeletonViewHolder(view)
            R.layout.item_list_error -> ErrorViewHolder(view)
            R.layout.item_attendance_log_divider -> DividerViewHolder(view)
            else -> ClockViewHolder(view)
        }
    }

    /**
     * clockId and logId are refreshed on each bind, so the click listener set once in init reports
     * whichever row is currently bound.
     */
    private inner class ClockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var clockId: Long? = null;
        private var logId: Long? = null;
        init {
            itemView.setOnClickListener {
                listener.onClockClicked(clockId, logId)
            }
        }

        fun bindClock(clock: ClockSnapShot?) {
            clockId = clock?.clockId
            logId = clock?.attendanceRequestId
            // Converts a UTC timestamp of the form yyyy-MM-dd'T'HH:mm:ss'Z' into a time-only
            // string.
            itemView.findViewById<TextView>(ViewIds.txtTime).text = DateUtils.convertDateFormat(clock?.clockTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "HH:mm:ss")
            itemView.findViewById<TextView>(ViewIds.txtType).text = clock?.clockType?.underscoresToWords()
            // isOnTime must be exactly true for the default color. Both false and null use the
            // invalid color.
            itemView.findViewById<TextView>(ViewIds.txtTime).setTextColor(ContextCompat.getColor(itemView.context, if (clock?.isOnTime == true) R.color.blackDefault else R.color.colorAttendanceInvalid))

        }

    }

    private inner class ShiftNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindShiftName(shiftName: String) {
            itemView.findViewById<TextView>(ViewIds.txtShiftName).text = shiftName
        }
    }

    /**
     * Stores the bound row's date and shift id so the expand text click can report them.
     */
    private inner class ExpandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var shiftId: Long? = null;
        private var date: String? = null;
        init {
            itemView.findViewById<TextView>(ViewIds.txtExpand).setOnClickListener {
                // A null date is sent as "" and a null shift id as 0.
                listener.onExpandClicked(date ?: "", shiftId ?: 0)
            }
        }


        fun bindExpand(clock: ClockSnapShot?) {
            shiftId = clock?.attendanceScheduleOfficeHoursId
            date = clock?.scheduleDate
        }
    }

    private inner class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<ImageView>(ViewIds.errorActionView).setOnClickListener {
                listener.onRetry()
            }
        }
    }

    /**
     * Skins the placeholder view with bones sized from a 72dp height. The day bones are half that
     * width and the shift-name bone is four times it. At density 2, that is 144px, giving 72px day
     * bones and a 576px shift bone.
     */
    private inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindSkeleton() {
            val height = DimensionUtil.dpToPx(itemView.resources, 72f).toInt()
            val radius = itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default).toFloat()
            val strokeWidth = DimensionUtil.dpToPx(itemView.resources, 1f).toInt()
            itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).skinView(R.layout.item_attendance_log_default,
                RectBone.Builder(R.id.txtDayOfMonth).apply { customWidth(height / 2); cornerRadius(radius); verticalSpacing(strokeWidth) }.build(),
                RectBone.Builder(R.id.txtDayOfWeek).apply { customWidth(height / 2); cornerRadius(radius); verticalSpacing(strokeWidth) }.build(),
                RectBone.Builder(R.id.txtShiftName).apply { customWidth(height * 4); cornerRadius(radius) }.build()
            )
        }
    }

    /**
     * Receives actions from rows: retry from the error row, clock-row taps and expand-row taps.
     */
    interface AttendanceLogListener {
        fun onRetry();
        fun onClockClicked(clockId: Long?, logId: Long?)
        fun onExpandClicked(date: String, shiftId: Long)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<RecyclerItem<ClockSnapShot>> = object : DiffUtil.ItemCallback<RecyclerItem<ClockSnapShot>>() {
            // Items count as the same whenever their layouts match. areContentsTheSame then
            // decides whether a row is rebound.
            override fun areItemsTheSame(oldItem: RecyclerItem<ClockSnapShot>, newItem: RecyclerItem<ClockSnapShot>): Boolean =
                    oldItem.layoutId == newItem.layoutId

            override fun areContentsTheSame(oldItem: RecyclerItem<ClockSnapShot>, newItem: RecyclerItem<ClockSnapShot>): Boolean {
                // Contents match only when both the data and the shift name are equal.
                return oldItem.data == newItem.data && oldItem.shiftName == newItem.shiftName;
            }
        }

        fun getDiffCallback() : DiffUtil.ItemCallback<RecyclerItem<ClockSnapShot>> {
            return DIFF_CALLBACK
        }
    }
}
