/*
 * Binds a staff row for selection by passing the model to a StaffView and setting the separator
 * inset and the checkbox. It exposes the row to the selection library keyed by the staff id, with
 * the whole row as a tap hotspot. Unlike BaseStaffViewHolder it holds a non-null model, so bind
 * must run before the key in the item details is read.
 */
package co.sylenex.attendance.presentation.staffselection

import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.ext.setViewMargins
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.util.ui.common.StaffView
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import co.sylenex.attendance.util.ui.recyclerview.SelectableItem
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker

class StaffViewHolder(itemView: View) : ModelViewHolder<RecyclerItem<StaffModel>>(itemView), SelectableItem {

    companion object {
    }

    /**
     * Reading this before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var staffModel: StaffModel
    var selectionTracker: SelectionTracker<Long>? = null

    override fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> = object : ItemDetailsLookup.ItemDetails<Long>() {
        override fun getPosition(): Int {
            return adapterPosition
        }

        override fun getSelectionKey(): Long? {
            return staffModel.id
        }

        override fun inSelectionHotspot(e: MotionEvent): Boolean {
            return true
        }
    }

    override fun bind(recyclerItem: RecyclerItem<StaffModel>) {
        // The cast throws when the row has no model, so this holder only suits rows that carry a
        // StaffModel.
        this.staffModel = recyclerItem.model as StaffModel

        // This is the same inset rule as BaseStaffViewHolder: the smaller inset applies when the
        // adapter flags the row as last or as coming before a header.
        val paddingStartRes = if (isSelected) {
            R.dimen.spacing_default
        } else {
            R.dimen.spacing_xxlarge
        }

        val start = itemView.context.resources.getDimensionPixelSize(paddingStartRes)
        itemView.findViewById<View>(ViewIds.viewSeparator).setViewMargins(start = start)

        val vStaff = itemView.findViewById<StaffView>(ViewIds.vStaff)
        vStaff.setStaffData(staffModel)

        val checkbox = itemView.findViewById<CheckBox>(ViewIds.checkbox)
        val isChecked = selectionTracker?.isSelected(staffModel.id) == true
        checkbox.isChecked = isChecked
    }
}
