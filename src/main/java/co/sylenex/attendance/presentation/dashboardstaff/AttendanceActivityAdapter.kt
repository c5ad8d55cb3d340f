/*
 * Shows the staff dashboard list: a carousel of work shifts, an "all activity" header, and then
 * either an empty-state row or clock logs grouped under shift-name headers. Rows are built as
 * RecyclerItem values keyed by layout resource, and an AsyncListDiffer diffs them off the main
 * thread. For that reason getItemCount, getItemViewType and onBindViewHolder read
 * differ.currentList rather than the list given to submitRows. The layout resource id also serves
 * as the view type. Setting workShifts picks the shift to scroll to and rebinds the carousel row.
 * Clicks go out through AttendanceActivityListener.
 */
package co.sylenex.attendance.presentation.dashboardstaff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.dashIfEmpty
import co.sylenex.attendance.data.dto.WorkShift
import co.sylenex.attendance.model.Clock
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import co.sylenex.attendance.util.ui.recyclerview.SpacingItemDecoration
import java.util.Date
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * pageSize is only passed on to each ShiftScheduleAdapter that the carousel row creates.
 */
class AttendanceActivityAdapter(
        private val pageSize: Int,
        private val listener: AttendanceActivityListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is only set here, so it stays 0. That matches the carousel row, which buildRows always
     * puts first.
     */
    private var selectedPosition: Int = 0
    /**
     * This is the index in workShifts that the carousel scrolls to each time it is bound.
     */
    private var selectedShiftIndex = 0

    var workShifts: List<WorkShift> = emptyList()
        set(value) {
            // Stores a new ArrayList built from it.copy() of each shift, rather than the caller's
            // list object.
            field = ArrayList<WorkShift>(value.size).apply { value.forEach { add(it.copy()) } }
            selectedShiftIndex = findCurrentShiftIndex(value)
            // Rebinds only the carousel row, which builds a new ShiftScheduleAdapter from the
            // stored shifts.
            notifyItemChanged(selectedPosition)
        }

    /**
     * This is lazy because AdapterListUpdateCallback needs this adapter. The differ sends insert,
     * remove, move and change notifications straight to it.
     */
    private val differ by lazy {
        AsyncListDiffer(AdapterListUpdateCallback(this),
                AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
        )
    }

    /**
     * The diff finishes asynchronously. onCommitted runs only after the new rows have become
     * currentList, so code that needs the new positions should run there.
     */
    fun submitRows(list: List<Clock>, onCommitted: (() -> Unit)? = null) {
        val rows = buildRows(list)
        differ.submitList(rows, onCommitted?.let { Runnable(it) })
    }

    private fun currentRows(): List<RecyclerItem<Clock>> = differ.currentList

    /**
     * Example: logs A(S1), B(S1), C(null), D(S2) give shiftNames [S1, S2] and eight rows:
     * carousel, header, S1 header, A, B, C, S2 header, D. Because distinct keeps first-appearance
     * order, each distinct name gets exactly one header, placed before its first log. A later log
     * with an earlier name, such as S1 after D, gets no new header.
     */
    private fun buildRows(list: List<Clock>): List<RecyclerItem<Clock>> {
        val rows = mutableListOf<RecyclerItem<Clock>>()

        rows.add(RecyclerItem(layoutRes = R.layout.item_multiple_shift))

        rows.add(RecyclerItem(layoutRes = R.layout.item_attendance_activity_header))

        // The "no_log" tag is part of the content check in DIFF_CALLBACK.
        if (list.isEmpty()) {
            rows.add(RecyclerItem(
                    layoutRes = R.layout.item_attendance_activity_empty,
                    tag = "no_log"
            ))
        } else {
            val shiftNames = list.mapNotNull { it.attendanceOfficeHourName }.distinct()

            var headerIndex = 0

            // A shift header goes before the first log that matches the next distinct shift name
            list.forEach { log ->
                val shiftName = log.attendanceOfficeHourName

                // A log with a null shift name never adds a header and sits under whichever header
                // came before it.
                if (headerIndex < shiftNames.size && shiftName != null) {
                    if (shiftName == shiftNames[headerIndex]) {

                        rows.add(RecyclerItem(
                                layoutRes = R.layout.item_attendance_shift_header,
                                tag = shiftNames[headerIndex]
                        ))
                        headerIndex++
                    }
                }

                rows.add(RecyclerItem(
                        layoutRes = R.layout.item_attendance_activity,
                        data = log
                ))
            }
        }

        return rows
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is a layout resource, so it can be inflated directly. Unknown types fall
        // back to ActivityViewHolder.
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_multiple_shift -> ScheduleViewHolder(v)
            R.layout.item_attendance_activity_header -> AllActivityViewHolder(v)
            R.layout.item_attendance_activity -> ActivityViewHolder(v)
            R.layout.item_attendance_shift_header -> ShiftHeaderViewHolder(v)
            R.layout.item_attendance_activity_empty -> EmptyViewHolder(v)
            else -> ActivityViewHolder(v)
        }
    }

    override fun getItemCount(): Int {
        return currentRows().size
    }

    override fun getItemViewType(position: Int): Int {
        return currentRows()[position].layoutRes
    }

    /**
     * The header and empty rows need nothing per position. The header's click handler is set once
     * in its holder's init.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_multiple_shift -> (holder as ScheduleViewHolder).bindSchedules()
            R.layout.item_attendance_activity -> {
                val item = currentRows()[position]
                (holder as ActivityViewHolder).bindLog(item.data)
            }
            R.layout.item_attendance_activity_header -> {
                (holder as AllActivityViewHolder)
            }
            R.layout.item_attendance_shift_header -> {
                (holder as ShiftHeaderViewHolder).bindShiftName(currentRows()[position].tag)
            }
            R.layout.item_attendance_activity_empty -> {
                (holder as EmptyViewHolder)
            }
        }
    }

    // Index of the shift in progress or the first upcoming one; otherwise the last shift
    private fun findCurrentShiftIndex(value: List<WorkShift>): Int {
        // Example: at 10:00 with shifts 07–09, 09–12 and 13–17, the second shift is in progress
        // and 1 is returned. If all shifts have ended, the last index is returned, and an empty
        // list gives -1. A shift whose dates fail to parse to non-null counts as neither current
        // nor future.
        var index = 0
        val today = Date()
        value.forEach {
            val start = DateUtils.parseDate(it.workStart, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            val end = DateUtils.parseDate(it.workEnd, "yyyy-MM-dd'T'HH:mm:ss'Z'")

            // The comparisons are strict, so a shift whose start equals the current instant
            // matches neither test.
            val isCurrentToday = start?.before(today) == true && end?.after(today) == true
            val inFuture = start?.after(today) == true

            if (isCurrentToday || inFuture) {
                return index
            }
            index++
        }
        return value.lastIndex
    }

    /**
     * Also acts as the click target for the inner ShiftScheduleAdapter, passing its position and
     * type to the outer listener.
     */
    inner class ScheduleViewHolder(v: View) : RecyclerView.ViewHolder(v), ShiftScheduleAdapter.ClockActionListener {
        private lateinit var scheduleAdapter: ShiftScheduleAdapter

        init {
            // The decoration is added once here, because bindSchedules runs on every rebind and
            // adding it there would stack the spacing.
            val spaceDecoration = itemView.resources.getDimension(R.dimen.spacing_default).toInt()
            itemView.findViewById<RecyclerView>(ViewIds.rvMultiSchedule)
                    .addItemDecoration(SpacingItemDecoration(spaceDecoration))
        }

        fun bindSchedules() {
            scheduleAdapter = ShiftScheduleAdapter(pageSize, this).apply {
                submitList(workShifts)
            }

            val pagerSnapHelper = PagerSnapHelper()
            itemView.findViewById<RecyclerView>(ViewIds.rvMultiSchedule).run {
                // A new PagerSnapHelper is made on each bind, and SnapHelper.attachToRecyclerView
                // throws if the RecyclerView already has a fling listener. The helper left from
                // the previous bind is cleared first for that reason.
                onFlingListener = null
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                adapter = scheduleAdapter
                itemView.findViewById<ScrollingPagerIndicator>(ViewIds.pageIndicator).run {
                    // The page indicator is attached only when there is more than one shift to
                    // page through.
                    if (workShifts.size > 1) {
                        visibility = View.VISIBLE
                        attachToRecyclerView(itemView.findViewById(ViewIds.rvMultiSchedule))
                    } else {
                        visibility = View.GONE
                    }
                }
                pagerSnapHelper.attachToRecyclerView(this)
                // The scroll is posted so that it runs after the new adapter and layout manager
                // have laid out.
                post { smoothScrollToPosition(selectedShiftIndex) }
            }
        }

        override fun onClockAction(position: Int, type: String) {
            listener.onScheduleTypeChanged(position, type)
        }
    }

    private inner class AllActivityViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        init {
            itemView.findViewById<TextView>(ViewIds.txtAllActivity).setOnClickListener { listener.onAllActivityClicked() }
        }
    }

    private inner class ActivityViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        private lateinit var attendanceLog: Clock

        /**
         * Rows without a Clock leave the holder as it was.
         */
        fun bindLog(value: Clock?) {
            if (value == null) return

            attendanceLog = value

            val context = itemView.context
            // The schedule date is compared as a string against today in yyyy-MM-dd. The date
            // label, built from clockDate, is shown only when they differ.
            val currentDate = DateUtils.formatDate(Date(), "yyyy-MM-dd")

            itemView.findViewById<TextView>(ViewIds.txtTime).run {
                text = DateUtils.formatTime(value.clockTime)
                // isOutsideOfficeHours true selects blackDefault, and false selects
                // colorAttendanceInvalid.
                setTextColor(ContextCompat.getColor(
                        context,
                        if (value.isOutsideOfficeHours) R.color.blackDefault else R.color.colorAttendanceInvalid))
            }

            itemView.findViewById<TextView>(ViewIds.txtDate).run {
                if (value.scheduleDate != currentDate) {
                    visibility = View.VISIBLE
                    text = DateUtils.convertDateFormat(value.clockDate, "yyyy-MM-dd", "dd MMM")
                } else {
                    visibility = View.GONE
                }
            }

            // Any eventType other than "clock_in" gets the clock-out label.
            val clockType = context.getString(
                    if (attendanceLog.eventType == "clock_in") {
                        R.string.label_clock_in
                    } else {
                        R.string.label_clock_out
                    }
            )
            itemView.findViewById<TextView>(ViewIds.txtType).run {
                text = clockType
            }

            // The click handler is set again on every bind. onClick reports the most recently
            // bound log.
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            listener.onLogClicked(attendanceLog)
        }
    }

    private inner class ShiftHeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        fun bindShiftName(shiftName: String?) {
            itemView.findViewById<TextView>(ViewIds.txtShiftName).run {
                // The text comes from the header row's tag, which buildRows sets to the shift
                // name.
                text = shiftName.dashIfEmpty()
            }
        }
    }

    private inner class EmptyViewHolder(v: View) : RecyclerView.ViewHolder(v)

    /**
     * The host implements this to receive carousel actions, header clicks and log clicks.
     */
    interface AttendanceActivityListener {
        fun onScheduleTypeChanged(position: Int, type: String)
        fun onAllActivityClicked()
        fun onLogClicked(clock: Clock)
    }

    companion object {
        /**
         * Rows count as the same item when their layouts match, so rows of one type are paired up
         * and compared for content. Content is equal only when both data and tag are equal.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecyclerItem<Clock>>() {
            override fun areItemsTheSame(oldItem: RecyclerItem<Clock>, newItem: RecyclerItem<Clock>): Boolean =
                    oldItem.layoutRes == newItem.layoutRes

            override fun areContentsTheSame(oldItem: RecyclerItem<Clock>, newItem: RecyclerItem<Clock>): Boolean =
                    oldItem.data == newItem.data && oldItem.tag == newItem.tag
        }
    }
}
