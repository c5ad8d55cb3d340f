/*
 * Shows the status options as a single-choice list. The chosen row is held only in
 * selectedPosition, which starts at the first item flagged checked. Each row draws its radio
 * button from it, and any click or reset moves it and redraws all rows.
 */
package co.sylenex.attendance.presentation.attendancerequestfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.CheckBoxField

class AttendanceRequestFilterAdapter(private val statusItems: List<CheckBoxField>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The items' checked flags are read only here; later changes live in selectedPosition, not in
     * the items.
     */
    private var selectedPosition: Int = statusItems.indexOfFirst { it.checked }

    override fun getItemCount(): Int {
        return statusItems.size
    }

    fun getSelectedItem(): CheckBoxField {
        return statusItems[selectedPosition]
    }

    fun resetSelection() {
        // Position 0 is the first item, which the filter screen builds as the all-status row.
        selectedPosition = 0
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterItemViewHolder).bind(statusItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_radio_2, parent, false)
        return FilterItemViewHolder(itemView)
    }

    private inner class FilterItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(checkBoxField: CheckBoxField) {
            itemView.findViewById<TextView>(ViewIds.txtTitle).text = checkBoxField.label
            // The check comes from selectedPosition rather than checked, so recycled rows always
            // match the single selection.
            itemView.findViewById<RadioButton>(ViewIds.rbItem).isChecked = (selectedPosition == adapterPosition)

            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, not when the row is bound, so
                // the row's current index is used. The full redraw then unchecks the previous row.
                selectedPosition = adapterPosition
                notifyDataSetChanged()
            }
        }

    }
}
