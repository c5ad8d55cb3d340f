/*
 * Shows a horizontal run of dates, each as a day label and a day-of-month label, with the selected
 * one fully opaque and the rest dimmed. `setDates` has to be called before the RecyclerView asks
 * for items, because the list is lateinit. A tap passes that row's Date to the listener but does
 * not move the highlight itself. The caller must call `setDates` again with the new selected
 * index.
 */
package co.sylenex.attendance.presentation.roster

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.common.DateUtils
import kotlinx.android.synthetic.main.item_week_date.view.*
import java.util.Date

class WeekDateAdapter(private val listener: DateClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private lateinit var dateList: List<Date>
    private var selectedPosition: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setDates(dateList: List<Date>, selected: Int) {
        this.dateList = dateList
        selectedPosition = selected
        // A full refresh is used because a selection change alters at least two rows: the old
        // highlight and the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dateList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DateViewHolder).bind(dateList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_week_date, parent, false)
        return DateViewHolder(view)
    }

    private inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(weekDate: Date) {
            // Both labels come from the same Date, formatted through DateUtils with the "dd" and
            // "EEE" patterns.
            val date = DateUtils.formatDate(weekDate, "dd")
            val day = DateUtils.formatDate(weekDate, "EEE")
            
            itemView.txtDay.text = day
            itemView.txtDate.text = date
            
            // The highlight depends on the holder's current adapter position, not on the Date, so
            // equal dates at different positions are styled separately.
            when (adapterPosition) {
                selectedPosition -> {
                    itemView.txtDay.alpha = 1.0f
                    itemView.txtDate.alpha = 1.0f
                }
                else -> {
                    itemView.txtDay.alpha = 0.6f
                    itemView.txtDate.alpha = 0.6f
                }
            }
            
            // The click handler is replaced on each bind, so a recycled view always reports the
            // date it currently shows.
            itemView.setOnClickListener {
                listener.onDateClick(weekDate)
            }
        }
    }

    interface DateClickListener {
        fun onDateClick(date: Date)
    }
}
