package co.sylenex.attendance.util.ui.recyclerview

import android.view.View
import android.widget.TextView
import co.sylenex.attendance.R

/**
 * item_label_alphabet_header row: shows the item's tag, the initial letter of the names below it.
 */
class LabelAlphabetViewHolder(itemView: View) : ModelViewHolder<RecyclerItem<*>>(itemView) {

    override fun bind(model: RecyclerItem<*>) {
        itemView.findViewById<TextView>(R.id.txvLabel)?.text = model.tag
    }
}
