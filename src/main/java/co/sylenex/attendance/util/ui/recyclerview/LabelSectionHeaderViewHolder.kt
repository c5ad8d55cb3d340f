package co.sylenex.attendance.util.ui.recyclerview

import android.view.View
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.ext.underscoresToWords
import java.util.Locale

/**
 * item_label_section_header row whose tag is "<AttendanceStatus name>-<count>": shows the status as
 * words followed by the count, e.g. "Staff attendance has clocked in (3)".
 */
class LabelSectionHeaderViewHolder(itemView: View) : ModelViewHolder<RecyclerItem<*>>(itemView) {

    override fun bind(model: RecyclerItem<*>) {
        val status = model.tag?.substringBeforeLast('-')
        val count = model.tag?.substringAfterLast('-', "")
        val label = status?.toLowerCase(Locale.ROOT).underscoresToWords()
        itemView.findViewById<TextView>(R.id.txtHeaderLabel)?.text =
            if (count.isNullOrEmpty()) label else "$label ($count)"
    }
}
