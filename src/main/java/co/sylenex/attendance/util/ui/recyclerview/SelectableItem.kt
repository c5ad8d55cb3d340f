package co.sylenex.attendance.util.ui.recyclerview

import androidx.recyclerview.selection.ItemDetailsLookup

/**
 * A holder whose row takes part in a SelectionTracker.
 */
interface SelectableItem {
    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long>
}
