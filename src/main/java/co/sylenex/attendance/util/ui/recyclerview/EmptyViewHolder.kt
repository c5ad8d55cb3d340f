package co.sylenex.attendance.util.ui.recyclerview

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.common.EmptyState
import co.sylenex.attendance.util.ui.state.StateView

/**
 * Empty-list row; the item's tag names the empty state. An empty search result says so with the
 * keyword the adapter put in the holder's tag. In item_directory_empty any other state shows the
 * empty directory, whose action reports the state name through listener.onItemClicked.
 */
class EmptyViewHolder(
    itemView: View,
    private val listener: RecyclerActionListener? = null
) : ModelViewHolder<RecyclerItem<*>>(itemView) {

    private val emptyStateView: StateView? =
        itemView.findViewById<FrameLayout>(R.id.emptyRoot)?.let { StateView.create(it) }

    override fun bind(model: RecyclerItem<*>) {
        val emptyState = model.tag ?: return
        if (emptyState == EmptyState.EMPTY_SEARCH_RESULT.name) {
            emptyStateView?.visibility = View.GONE
            val text = itemView.context.getString(R.string.formatter_empty_search_result, tag)
            itemView.findViewById<TextView>(R.id.txvSearchEmpty)?.text = text
            itemView.findViewById<TextView>(R.id.txtEmptyNotes)?.text = text
        } else {
            emptyStateView?.run {
                showError(3)
                setActionClickListener(object : StateView.ActionListener {
                    override fun onActionClick(id: Int, errorStyle: Int) {
                        listener?.onItemClicked(emptyState)
                    }
                })
            }
        }
    }
}
