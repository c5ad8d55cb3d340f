/*
 * Inflates the date header row and fills its day-of-week and day-of-month text views; a null day
 * of month is shown as empty text.
 */
package co.sylenex.attendance.util.ui.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds

/**
 * The row is inflated with attachToRoot false, because RecyclerView adds it to the parent itself.
 */
class DateHeaderViewHolder(
	parent: ViewGroup,
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(R.layout.item_header_date, parent, false)
) {

	fun bind(dayOfWeek: String?, dayOfMonth: String?) {
		itemView.findViewById<TextView>(ViewIds.txvDayOfWeek).text = dayOfWeek
		itemView.findViewById<TextView>(ViewIds.txvDayOfMonth).text = dayOfMonth.orEmpty()
	}
}
