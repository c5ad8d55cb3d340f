package co.sylenex.attendance.util.ui.recyclerview

import android.view.View
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.ext.underscoresToWords
import java.util.Locale

/**
 * item_label_section_header row: the item's tag is an AttendanceStatus name, shown as words
 * ("ATTENDANCE_REQUEST_REVIEWED" reads "Attendance request reviewed").
 */
class SectionHeaderViewHolder(itemView: View) : ModelViewHolder<RecyclerItem<*>>(itemView) {

    override fun bind(model: RecyclerItem<*>) {
        itemView.findViewById<TextView>(R.id.txtHeaderLabel)?.text =
            model.tag?.toLowerCase(Locale.ROOT).underscoresToWords()
    }
}
