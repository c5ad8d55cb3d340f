/*
 * Smooth scroller that computes the horizontal distance to bring a view inside the layout's
 * padding, fitting its edges, margins included, as snapPreference asks.
 */
package co.sylenex.attendance.util.ui.recyclerview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnapToEdgeSmoothScroller(
	context: Context
) : LinearSmoothScroller(context) {

	override fun calculateDxToMakeVisible(viewStart: View, snapPreference: Int): Int {
		// Unlike the base method, this does not return 0 when the layout manager cannot scroll
		// horizontally, so NoScrollHorizontalLayoutManager still gets a distance.
		val layoutManager = layoutManager ?: return 0

		val params = viewStart.layoutParams as RecyclerView.LayoutParams
		return calculateDtToFit(
			layoutManager.getDecoratedLeft(viewStart) - params.leftMargin,
			layoutManager.getDecoratedRight(viewStart) + params.rightMargin,
			layoutManager.paddingLeft,
			layoutManager.width - layoutManager.paddingRight,
			snapPreference
		)
	}
}
