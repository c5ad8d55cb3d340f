/*
 * Base holder that binds a model, with selection and tag fields for callers to set.
 */
package co.sylenex.attendance.util.ui.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ModelViewHolder<in Model>(
	view: View
) : RecyclerView.ViewHolder(view) {

	var isSelected: Boolean = false

	var tag: String? = null

	abstract fun bind(model: Model)
}
