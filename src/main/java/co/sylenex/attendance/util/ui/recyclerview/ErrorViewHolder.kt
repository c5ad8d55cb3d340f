/*
 * Binds an item_list_error row so that tapping its action view asks the listener to retry; the
 * model is not read.
 */
package co.sylenex.attendance.util.ui.recyclerview

import android.view.View
import android.widget.ImageView
import co.sylenex.attendance.R

/**
 * item_list_error row: its action asks the listener to retry.
 */
class ErrorViewHolder(
    itemView: View,
    private val listener: RecyclerActionListener
) : ModelViewHolder<RecyclerItem<*>>(itemView) {

    override fun bind(model: RecyclerItem<*>) {
        itemView.findViewById<ImageView>(R.id.errorActionView)?.setOnClickListener {
            listener.onRetry()
        }
    }
}
