/*
 * Staff row holder for selection mode: it reuses the base binding, then restores full opacity and
 * ticks the checkbox when the assigned SelectionTracker holds the staff id. It gives the selection
 * library item details keyed by the staff id.
 */
package co.sylenex.attendance.presentation.staffselection

import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import co.sylenex.attendance.util.ui.recyclerview.SelectableItem
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker

class CheckableStaffViewHolder(itemView: View) : BaseStaffViewHolder(itemView), SelectableItem {
    var selectionTracker: SelectionTracker<Long>? = null

    override fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> = object : ItemDetailsLookup.ItemDetails<Long>() {
        override fun getPosition(): Int {
            return adapterPosition
        }

        override fun getSelectionKey(): Long? {
            return staffModel?.id
        }

        // Returning true makes a touch anywhere on the row a selection hotspot, so a single tap
        // toggles the row.
        override fun inSelectionHotspot(e: MotionEvent): Boolean {
            return true
        }
    }

    override fun bind(recyclerItem: RecyclerItem<StaffModel>) {
        super.bind(recyclerItem)
        setContentAlpha(1f)

        val checkbox = itemView.findViewById<CheckBox>(ViewIds.checkbox)
        // With no tracker assigned, the comparison is false and the box is left unchecked.
        val isChecked = selectionTracker?.isSelected(staffModel?.id) == true
        checkbox.isChecked = isChecked
    }
}
