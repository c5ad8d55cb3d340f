/*
 * Calls a callback once the list is scrolled to within a set number of items of its end. Each
 * scroll event reads the counts and the last visible position, then posts a check that compares
 * them.
 */
package co.sylenex.attendance.util.ui.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BottomScrollListener(
	private val threshold: Int,
	private val onScrolledToBottom: () -> Unit
) : RecyclerView.OnScrollListener() {

	private fun checkLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
		if (layoutManager !is LinearLayoutManager) {
			throw IllegalArgumentException("LayoutManager must be of type GridLayoutManager or LinearLayoutManager.")
		}
	}

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)
		// Throws unless the layout manager is a LinearLayoutManager or one of its subclasses.
		checkLayoutManager(recyclerView.layoutManager)
		val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
		if (layoutManager != null) {
			val childCount = recyclerView.childCount
			val itemCount = layoutManager.itemCount
			val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
			// A negative position means no item is visible, so nothing is checked.
			if (lastVisiblePosition < 0) return
			recyclerView.post(
				ScrollCheckRunnable(
					itemCount, childCount, lastVisiblePosition, this
				)
			)
		}
	}

	private class ScrollCheckRunnable(
		private val itemCount: Int,
		private val childCount: Int,
		private val lastVisiblePosition: Int,
		private val scroller: BottomScrollListener
	) : Runnable {

		override fun run() {
			// Example: 50 items, 10 children, last visible 37 and threshold 3 give 40 <= 40, so
			// the callback fires, and it fires again on each later scroll while this holds.
			if (itemCount - childCount <= lastVisiblePosition + scroller.threshold) {
				scroller.onScrolledToBottom()
			}
		}
	}
}
