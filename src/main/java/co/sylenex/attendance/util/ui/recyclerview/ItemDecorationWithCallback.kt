/*
 * Adds a divider below each list row the callback accepts by adapter position, reading the
 * drawable from the theme's listDivider once. getItemOffsets reserves room for the divider and
 * onDraw paints it there; both ask hasDivider, so spacing and drawing agree.
 */
package co.sylenex.attendance.util.ui.recyclerview

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the theme's list divider below every row whose adapter position the callback accepts.
 * With withDrawablePadding the divider is inset by the row's own start and end padding.
 */
class ItemDecorationWithCallback(
    recyclerView: RecyclerView,
    private val withDrawablePadding: Boolean = false,
    private val callback: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * The typed array is recycled in finally even if reading throws. A theme without listDivider
     * leaves this null, which reserves no space and draws nothing.
     */
    private val divider: Drawable? = recyclerView.context
        .obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        .let { attributes ->
            try {
                attributes.getDrawable(0)
            } finally {
                attributes.recycle()
            }
        }

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Rows with no adapter position, such as rows being removed, get no divider, and the
        // callback is not called for them.
        return position != RecyclerView.NO_POSITION && callback(position)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(parent, view)) outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
        else outRect.setEmpty()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            val left = parent.paddingLeft + if (withDrawablePadding) child.paddingLeft else 0
            val right = parent.width - parent.paddingRight - if (withDrawablePadding) child.paddingRight else 0
            // The margin and translation put the divider right under the row as drawn, so it
            // follows rows while they animate.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + Math.round(child.translationY)
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(c)
        }
    }
}
