/*
 * Shows schedule office hours as shift or holiday rows in a RecyclerView with sticky date headers.
 * submitList copies each entry, buildItems turns them into typed items plus a header map keyed by
 * position, and AsyncListDiffer computes the diff on a background thread before dispatching
 * changes to this adapter. The new header map becomes dateHeaders only in the differ's commit
 * callback, so header text and row margins follow the list actually shown. Grouping under headers
 * comes from getHeaderId, while onBindHeaderViewHolder and the row margins read dateHeaders. Each
 * row's invite button passes its id and user ids to AssignStaffListener.
 */
package co.sylenex.attendance.presentation.assignstaff

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.ext.setMargins
import co.sylenex.attendance.data.dto.DayData
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.util.ui.recyclerview.DateHeaderViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class AssignStaffAdapter(private val listener: AssignStaffListener, private val showDetail: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyRecyclerHeadersAdapter<DateHeaderViewHolder> {
    /**
     * Changes found by the diff are dispatched to this adapter through AdapterListUpdateCallback,
     * using the rules in diffCallback.
     */
    private val differ by lazy { AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build()) }
    private val currentList get() = differ.currentList
    /**
     * Header map for the committed list, read by header binding and by the row margins; null until
     * the first commit.
     */
    private var dateHeaders: Map<Int, DayData>? = null
    /**
     * Map from the latest buildItems call, held until its list is committed.
     */
    private var pendingDateHeaders: Map<Int, DayData>? = null

    /**
     * Returns the repeatStartDate of the item at position i as a time in millis, or -1 (no header)
     * when that position holds no item.
     */
    override fun getHeaderId(i: Int) = DateUtils.parseDate(currentList[i].item?.repeatStartDate, "yyyy-MM-dd")?.time ?: -1L

    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int) = currentList[position].type

    /**
     * Only positions with an entry in dateHeaders get text; for any other position the holder is
     * left as it was last bound.
     */
    override fun onBindHeaderViewHolder(viewHolder: DateHeaderViewHolder, position: Int) {
        dateHeaders?.get(position)?.let {
            viewHolder.bind(it.dayOfWeek, it.dayOfMonth)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): DateHeaderViewHolder {
        return DateHeaderViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position].item

        // view type 0 is a holiday, anything else a shift
        if(getItemViewType(position) != 0) {
            (holder as ShiftViewHolder).bind(item)
        } else {
            (holder as HolidayViewHolder).bind(item)
        }
    }

    /**
     * Type 0 inflates the holiday layout; every other type, including unexpected ones, gets the
     * shift layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> HolidayViewHolder(inflater.inflate(R.layout.item_holiday, parent, false))
            else -> ShiftViewHolder(inflater.inflate(R.layout.item_shift, parent, false))
        }
    }

    /**
     * A null list returns early, so the previously shown items stay on screen.
     */
    fun submitList(list: List<ScheduleOfficeHour>?) {
        if(list == null) return
        val shifts = list.map {
            it.copy()
        }
        val items = buildItems(shifts)
        // Captured in a local because the commit callback runs later, and a newer submitList may
        // replace pendingDateHeaders before then.
        val headers = pendingDateHeaders
        // When a newer list is submitted before this diff finishes, the differ drops this diff and
        // its callback does not run, so dateHeaders never takes a stale map.
        differ.submitList(items) { dateHeaders = headers }
    }

    /**
     * Builds one item per shift and, as a side effect, replaces pendingDateHeaders, which is keyed
     * by the item's position.
     */
    private fun buildItems(list: List<ScheduleOfficeHour>): List<RecyclerItem<ScheduleOfficeHour>> {
        // Distinct formatted dates, in order of first appearance. The match below uses "EEE dd"
        // strings, so dates that share a weekday and a day of month format alike and collapse into
        // one entry.
        val repeatDates = list.filter { it.repeatStartDate != null }
            .map {
                DateUtils.convertDateFormat(it.repeatStartDate, "yyyy-MM-dd", "EEE dd")
            }.distinct()
        val items = mutableListOf<RecyclerItem<ScheduleOfficeHour>>()
        val dateHeaderMap = mutableMapOf<Int, DayData>()
        var headerIndex = 0

        // repeatDates is walked in list order: a shift gets a header only if its formatted date
        // contains the next unused entry. Each date is listed once, so for shifts dated d1, d1, d2
        // only positions 0 and 2 get a header.
        list.forEachIndexed { idx, shift ->
            val dayAndDate = DateUtils.convertDateFormat(shift.repeatStartDate, "yyyy-MM-dd", "EEE dd")

            if(headerIndex < repeatDates.size && dayAndDate?.contains(repeatDates[headerIndex].orEmpty()) == true) {
                // Splitting on the space gives the day name and the day of month. When showDetail
                // is false, the day of month is blanked.
                val text = dayAndDate?.split(" ")
                dateHeaderMap[idx] = DayData(text?.get(0), if(showDetail) text?.get(1) else "")

                headerIndex += 1
            }

            // view type 0 is a holiday, 1 a working day
            items.add(RecyclerItem(shift, if(shift.holiday) 0 else 1))
        }
        // Kept pending here; dateHeaders takes it once the differ commits the new list.
        pendingDateHeaders = dateHeaderMap

        return items
    }

    /**
     * Binds a working-day row. The click listener is set once in init and reads the shift field
     * when tapped, so it acts on whichever shift was bound last.
     */
    inner class ShiftViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val context = itemView.context
        private var shift: ScheduleOfficeHour? = null

        init {
            itemView.findViewById<ImageButton>(ViewIds.btnInviteStaff).setOnClickListener(this)
        }

        fun bind(shift: ScheduleOfficeHour?) {
            this.shift = shift

            bindWorkHour()
            applyItemMargin()
            bindStaffCount()
            applyStroke()
        }

        /**
         * mutate() is called so the stroke change does not reach other rows that share the
         * background's state. A null colorId returns from the let block and keeps the previous
         * stroke. The background must be a GradientDrawable, or the cast throws.
         */
        private fun applyStroke() {
            itemView.findViewById<ConstraintLayout>(ViewIds.conShift)
                .background.mutate().let {
                    (it as GradientDrawable).setStroke(DimensionUtil.dpToPx(context.resources, 1f).toInt(), shift?.colorId ?: return@let)
                }
        }

        /**
         * The count is hidden when the user id list is null or empty; otherwise it shows the
         * list's size.
         */
        private fun bindStaffCount() {
            if(shift?.organizationUserIds.isNullOrEmpty()) {
                itemView.findViewById<TextView>(ViewIds.txtStaffCount).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(ViewIds.txtStaffCount).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.txtStaffCount).text = context.getString(R.string.formatter_count, shift?.organizationUserIds?.size)
            }
        }

        /**
         * Both times go through formatTimeOnly and are joined by the formatter_split_dash string.
         */
        private fun bindWorkHour() {
            val startTime = DateUtils.formatTimeOnly(shift?.workStart)
            val endTime =  DateUtils.formatTimeOnly(shift?.workEnd)

            itemView.findViewById<TextView>(ViewIds.txtWorkHourName).text = shift?.name
            itemView.findViewById<TextView>(ViewIds.txtWorkHour).text = context.getString(R.string.formatter_split_dash, startTime, endTime)
        }

        /**
         * The top margin is 16dp for the first row and 8dp for a row that starts a date group in
         * dateHeaders. Any other row gets 4dp. For example, with headers at 0 and 2, the margins
         * are 16, 4 and 8dp.
         */
        private fun applyItemMargin() {
            itemView.setMargins(
                top =
                        (if(adapterPosition  == 0){
                            DimensionUtil.dpToPx(context.resources, 16f)
                        } else if (dateHeaders?.containsKey(adapterPosition) == true) {
                            DimensionUtil.dpToPx(context.resources, 8f)
                        } else {
                            DimensionUtil.dpToPx(context.resources, 4f)
                        }).toInt()
            )
        }

        /**
         * Nothing is reported unless both the bound shift and its id are non-null.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.btnInviteStaff -> shift?.let {
                    shift?.id?.let { id ->
                        listener.onInviteStaff(id, shift?.organizationUserIds)
                    }
                }
            }
        }
    }

    /**
     * Binds a holiday row with a name and a staff count only, with no time range or border. Its
     * invite button follows the same click pattern as shift rows.
     */
    inner class HolidayViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val context = itemView.context
        private var holiday: ScheduleOfficeHour? = null

        init {
            itemView.findViewById<ImageButton>(ViewIds.btnHolidayInviteStaff).setOnClickListener(this)
        }

        fun bind(holiday: ScheduleOfficeHour?) {
            this.holiday = holiday

            itemView.findViewById<TextView>(ViewIds.txtHolidayName).text = holiday?.name

            bindStaffCount()
            applyItemMargin()
        }

        private fun bindStaffCount() {
            if(holiday?.organizationUserIds.isNullOrEmpty()) {
                itemView.findViewById<TextView>(ViewIds.txtHolidayStaffCount).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(ViewIds.txtHolidayStaffCount).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.txtHolidayStaffCount).text = context.getString(R.string.formatter_count, holiday?.organizationUserIds?.size)
            }
        }

        /**
         * Uses the same spacing rule as shift rows, so both row types line up under the headers.
         */
        private fun applyItemMargin() {
            itemView.setMargins(
                top =
                        (if(adapterPosition  == 0){
                            DimensionUtil.dpToPx(context.resources, 16f)
                        } else if (dateHeaders?.containsKey(adapterPosition) == true) {
                            DimensionUtil.dpToPx(context.resources, 8f)
                        } else {
                            DimensionUtil.dpToPx(context.resources, 4f)
                        }).toInt()
            )
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.btnHolidayInviteStaff -> holiday?.id?.let {
                        listener.onInviteStaff(it, holiday?.organizationUserIds)
                }
            }
        }

    }

    /**
     * Receives the id of the tapped row and its current user ids, which may be null.
     */
    interface AssignStaffListener {
        fun onInviteStaff(shiftId: Long, userIds: List<Long>?)
    }

    companion object {
        /**
         * Two items are the same row only when type, id and repeatStartDate all match, so one
         * shift listed on two dates counts as two rows. Contents are compared by item equality and
         * by extra.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<RecyclerItem<ScheduleOfficeHour>>() {
            override fun areItemsTheSame(oldItem: RecyclerItem<ScheduleOfficeHour>, newItem: RecyclerItem<ScheduleOfficeHour>) =
                oldItem.type == newItem.type && oldItem.item?.id == newItem.item?.id &&
                    oldItem.item?.repeatStartDate == newItem.item?.repeatStartDate

            override fun areContentsTheSame(oldItem: RecyclerItem<ScheduleOfficeHour>, newItem: RecyclerItem<ScheduleOfficeHour>) =
                oldItem.item == newItem.item && oldItem.extra == newItem.extra
        }
    }
}
