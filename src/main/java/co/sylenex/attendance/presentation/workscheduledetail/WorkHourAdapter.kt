/*
 * Adapter that shows one row per work hour pattern. Each row gets a numbered pattern title and the
 * name of the pattern.
 */
package co.sylenex.attendance.presentation.workscheduledetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.WorkHourPatternForm

internal class WorkHourAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var workHourPatterns: List<WorkHourPatternForm> = emptyList()

    override fun getItemCount(): Int {
        return workHourPatterns.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WorkHourViewHolder).bind(workHourPatterns[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_work_hours, parent, false)
        return WorkHourViewHolder(view)
    }

    /**
     * Replaces the list without any notify call. WorkHoursDialog calls it right after attaching
     * the adapter.
     */
    fun submitList(workHourPatterns: List<WorkHourPatternForm>) {
        this.workHourPatterns = workHourPatterns
    }

    private inner class WorkHourViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(workHour: WorkHourPatternForm, position: Int) {
            // The title number is the position plus one: the row at position 0 is formatted as
            // pattern 1 through formatter_work_hour_pattern.
            itemView.findViewById<TextView>(ViewIds.txtWorkHourName).text =
                itemView.context.getString(R.string.formatter_work_hour_pattern, position + 1)
            itemView.findViewById<TextView>(ViewIds.txtWorkHourDetail).text = workHour.workHourName
        }
    }
}
