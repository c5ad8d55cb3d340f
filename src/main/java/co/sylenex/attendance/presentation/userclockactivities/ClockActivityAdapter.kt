/*
 * Backs a RecyclerView that lists a staff member's clock events followed by one extra summary row
 * with the total work time. The list and the duration arrive separately through setClockList and
 * setWorkDuration. The view type is chosen by position, so the last position is always the summary
 * row. Taps on an event row go to the OnClockActivityClickListener given at construction, with the
 * Clock bound to that row.
 */
package co.sylenex.attendance.presentation.userclockactivities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.model.Clock
import kotlinx.android.synthetic.main.item_staff_activity.view.*
import kotlinx.android.synthetic.main.item_staff_work_duration.view.*

class ClockActivityAdapter(
    private val listener: OnClockActivityClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    private const val VIEW_HOLDER_TYPE_ACTIVITY = 101
    private const val VIEW_HOLDER_TYPE_WORK_DURATION = 102
  }

  // Holds the reference passed to setClockList; it starts empty, so at first the adapter shows
  // only the summary row.
  private var clockList: List<Clock> = arrayListOf()
  // Both start at 0, so the summary row formats 0 and 0 until setWorkDuration is called.
  private var workHours: Int = 0
  private var workMinutes: Int = 0
  // getOrNull returns null for the summary position instead of throwing.
  private fun getClockActivity(position: Int) = clockList.getOrNull(position)

  override fun getItemCount(): Int {
    // One extra row for the work-duration summary: 3 clocks give 4 items, and an empty list still
    // gives 1.
    return clockList.size.inc()
  }

  override fun getItemViewType(position: Int): Int {
    // With 3 clocks, positions 0 to 2 are activities and position 3 (itemCount - 1) is the
    // duration row.
    return if (position != itemCount.dec()) VIEW_HOLDER_TYPE_ACTIVITY else VIEW_HOLDER_TYPE_WORK_DURATION
  }

  fun setClockList(clockList: List<Clock>) {
    this.clockList = clockList
    // Rebinds every row, since the summary row's position moves with the list size.
    notifyDataSetChanged()
  }

  fun setWorkDuration(workHours: Int, workMinutes: Int) {
    this.workHours = workHours
    this.workMinutes = workMinutes
    // Only the last row shows the duration, so only that position is rebound.
    notifyItemChanged(itemCount.dec())
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The casts hold because onCreateViewHolder picks the holder from the same view-type
    // constants.
    if (getItemViewType(position) == VIEW_HOLDER_TYPE_ACTIVITY) {
      (holder as ActivityViewHolder).bind(getClockActivity(position))
    } else {
      (holder as WorkDurationViewHolder).bind(workHours, workMinutes)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return if (viewType == VIEW_HOLDER_TYPE_ACTIVITY) {
      ActivityViewHolder(inflater.inflate(R.layout.item_staff_activity, parent, false))
    } else {
      WorkDurationViewHolder(inflater.inflate(R.layout.item_staff_work_duration, parent, false))
    }
  }

  inner class ActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Captures the Clock at bind time, and each rebind installs a new listener.
     */
    inner class ClockItemClickListener(private val clock: Clock) : View.OnClickListener {
      override fun onClick(view: View?) {
        listener.onClockActivityClick(clock)
      }

    }

    fun bind(clock: Clock?) {
      // A null clock leaves the row's views as they are.
      clock?.let {
        itemView.txvTime.text = DateUtils.formatTime(clock.clockTime)
        itemView.txvTime.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (clock.isOutsideOfficeHours)
                  R.color.blackDefault
                else
                  R.color.colorAttendanceInvalid
            )
        )
        // Compares the full dates, marking a clock whose date falls after its schedule
        // date.
        val clockDay = DateUtils.parseDate(clock.clockDate, "yyyy-MM-dd")
        val scheduleDay = DateUtils.parseDate(clock.scheduleDate, "yyyy-MM-dd")
        itemView.txvOvernight.visibility = if (clockDay != null && scheduleDay != null && clockDay.after(scheduleDay)) View.VISIBLE else View.GONE
        // Any eventType other than "clock_in" is labelled as a clock-out.
        itemView.txvType.text = itemView.context.getString(if (clock.eventType == "clock_in") R.string.label_clock_in else R.string.label_clock_out)
        itemView.setOnClickListener(ClockItemClickListener(clock))
      }
    }

  }

  inner class WorkDurationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(workHours: Int, workMinutes: Int) {
      // A negative value, such as the presenter's (-1, -1) when no start or end is found, shows
      // the no-total message instead of numbers.
      val workDuration = if (workHours >= 0 && workMinutes >= 0) {
        itemView.context.getString(R.string.formatter_work_hour_total, workHours, workMinutes)
      } else {
        itemView.context.getString(R.string.message_no_work_hour_total)
      }
      itemView.txvWorkHourTotal.text = workDuration
    }

  }

  // Called from ClockItemClickListener with the tapped row's Clock; the summary row sets no click
  // listener.
  interface OnClockActivityClickListener {
    fun onClockActivityClick(clock: Clock)
  }

}
