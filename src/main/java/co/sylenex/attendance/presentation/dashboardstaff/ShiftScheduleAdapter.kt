/*
 * Lays out work shifts as fixed-width columns, each shown by a ShiftView with clock-in and
 * clock-out buttons. submitList replaces the whole list and redraws every row. Button taps go to
 * ClockActionListener with the row position and an action string.
 */
package co.sylenex.attendance.presentation.dashboardstaff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.data.dto.WorkShift
import co.sylenex.attendance.util.ui.common.ShiftView

class ShiftScheduleAdapter(
    private val columnWidth: Int,
    private val listener: ClockActionListener
) : RecyclerView.Adapter<ShiftScheduleAdapter.ShiftViewHolder>() {

    /**
     * Replaced wholesale by submitList; it is never changed in place.
     */
    private var shifts: List<WorkShift> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_attendance_schedule, parent, false)
        return ShiftViewHolder(view)
    }

    override fun getItemCount(): Int = shifts.size

    override fun onBindViewHolder(holder: ShiftViewHolder, position: Int) {
        val shift = shifts[position]
        holder.bind(position, shift)
    }

    fun submitList(workShifts: List<WorkShift>) {
        shifts = workShifts
        // Every row is rebound, since there is no diff between the old and new lists.
        notifyDataSetChanged()
    }

    inner class ShiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Inflating with the parent gives the row layout params, so the fixed column width can
            // be set once per holder.
            itemView.layoutParams.width = columnWidth
        }

        fun bind(position: Int, workShift: WorkShift) {
            itemView.findViewById<ShiftView>(R.id.frmShift).setShiftData(workShift)
            // The position captured at bind time is what the listener receives, so callers index
            // their own shift list with it.
            itemView.findViewById<ShiftView>(R.id.frmShift).setClockInAction {
                listener.onClockAction(position, "clock_in")
            }
            itemView.findViewById<ShiftView>(R.id.frmShift).setClockOutAction {
                listener.onClockAction(position, "clock_out")
            }
        }
    }

    interface ClockActionListener {
        /**
         * shift is the adapter position of the tapped row; time is either "clock_in" or
         * "clock_out".
         */
        fun onClockAction(shift: Int, time: String)
    }
}
