/*
 * Adds the spacing above the first item and below the last item only; all other items keep the
 * zero offsets that the super call sets.
 */
package co.sylenex.attendance.util.ui.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
	private val spacing: Int,
	private val includeTop: Boolean = true,
	private val includeBottom: Boolean = true
) : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {
		super.getItemOffsets(outRect, view, parent, state)

		val position = parent.getChildAdapterPosition(view)

		// With a single item, position 0 is also the last position, so that item gets both
		// offsets.
		if (position == state.itemCount - 1 && includeBottom) outRect.bottom = spacing

		if (position == 0 && includeTop) outRect.top = spacing
	}
}
