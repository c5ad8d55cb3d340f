/*
 * Horizontal linear layout that refuses user scrolling but still moves on smoothScrollToPosition,
 * using SnapToEdgeSmoothScroller.
 */
package co.sylenex.attendance.util.ui.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NoScrollHorizontalLayoutManager(
	context: Context
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

	override fun canScrollHorizontally(): Boolean {
		return false
	}

	override fun smoothScrollToPosition(
		recyclerView: RecyclerView,
		recyclerState: RecyclerView.State?,
		position: Int
	) {
		val smoothScroller = SnapToEdgeSmoothScroller(recyclerView.context)
		// The target position has to be set before the scroll starts.
		smoothScroller.targetPosition = position
		startSmoothScroll(smoothScroller)
	}
}
