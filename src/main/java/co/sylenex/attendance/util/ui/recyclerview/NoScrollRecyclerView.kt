/*
 * RecyclerView that consumes every touch while a smooth scroll runs or the list is settling, so
 * taps and drags cannot interrupt it; at other times touches are handled as usual.
 */
package co.sylenex.attendance.util.ui.recyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoScrollRecyclerView(
	context: Context, attrs: AttributeSet
) : RecyclerView(context, attrs) {

	override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
		return if (layoutManager?.isSmoothScrolling == true || scrollState == SCROLL_STATE_SETTLING) {
			true
		} else {
			super.onInterceptTouchEvent(e)
		}
	}

	/**
	 * onTouchEvent is overridden without calling performClick, which this lint suppression allows.
	 */
	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(e: MotionEvent): Boolean {
		return if (layoutManager?.isSmoothScrolling == true || scrollState == SCROLL_STATE_SETTLING) {
			true
		} else {
			super.onTouchEvent(e)
		}
	}
}
