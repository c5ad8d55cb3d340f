/*
 * Shows work schedules as a single-choice radio list. AsyncListDiffer works out list changes and
 * reports them to this adapter through an update callback, and reads go through its current list.
 * submitSchedules stores the checked position before handing the list over, and
 * getSelectedPosition reads it back. Binding and row clicks share selectedPosition, and a click
 * rebinds only the old and new checked rows.
 */
package co.sylenex.attendance.presentation.roster

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.model.WorkSchedule

class ScheduleRadioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Rows are matched by schedule id and redrawn when equals reports a change.
         */
        val diffCallback: DiffUtil.ItemCallback<WorkSchedule> =
            object : DiffUtil.ItemCallback<WorkSchedule>() {
                override fun areItemsTheSame(
                    oldItem: WorkSchedule,
                    newItem: WorkSchedule
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: WorkSchedule,
                    newItem: WorkSchedule
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
    /**
     * An index into the current list, not a schedule id; row 0 is checked until a position is
     * submitted.
     */
    private var selectedPosition = 0
    private val listDiffer by lazy {
        // AdapterListUpdateCallback turns computed differences into notifyItem calls on this
        // adapter.
        AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())
    }
    private val currentSchedules: List<WorkSchedule>
        get() {
            return listDiffer.currentList
        }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun getItemCount() = currentSchedules.size

    fun submitSchedules(scheduleList: List<WorkSchedule>, position: Int) {
        // Set before the list is submitted so rows bound from the new list already use this
        // position.
        selectedPosition = position
        listDiffer.submitList(scheduleList)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ScheduleViewHolder).bind(currentSchedules[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_radio_1, parent, false)
        return ScheduleViewHolder(itemView)
    }

    private inner class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(workSchedule: WorkSchedule) {
            itemView.findViewById<TextView>(ViewIds.txtTitle).text = workSchedule.name
            itemView.findViewById<RadioButton>(ViewIds.rbItem).isChecked = selectedPosition == adapterPosition
            itemView.setOnClickListener {
                // Tapping the row that is already checked changes nothing.
                if (adapterPosition == selectedPosition) return@setOnClickListener

                val oldSelected = selectedPosition
                selectedPosition = adapterPosition

                // Both rows are rebound so that exactly one radio stays checked. Example: with row
                // 0 checked, tapping row 2 rebinds rows 0 and 2.
                notifyItemChanged(oldSelected)
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
