package co.sylenex.attendance.util.ui.recyclerview

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

/**
 * Finds the row under a touch; only rows whose holder is a SelectableItem can be selected.
 */
class RecyclerItemDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        return (recyclerView.getChildViewHolder(view) as? SelectableItem)?.getItemDetails()
    }
}

typealias RecyclerItemDetails = RecyclerItemDetailsLookup
