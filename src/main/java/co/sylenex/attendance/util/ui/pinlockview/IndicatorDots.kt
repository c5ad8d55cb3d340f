/*
 * Draws a row of six PIN progress dots inside a LinearLayout and repaints them as digits are added
 * or removed. Dot size, spacing and the three background drawables are read from XML attributes at
 * construction, and then the dots are built once. setFilledCount keeps the last count in
 * filledCount so it repaints only the dot that changed. setAllErrors repaints every dot without
 * touching that count.
 */
package co.sylenex.attendance.util.ui.pinlockview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import co.sylenex.attendance.R
import co.sylenex.attendance.R.styleable as Styleables
import co.sylenex.attendance.ext.setMargins
import androidx.core.view.ViewCompat

class IndicatorDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var dotDiameter: Int = 0
    private var dotSpacing: Int = 0
    private var emptyDotRes: Int = 0
    private var selectedDotRes: Int = 0
    private var errorDotRes: Int = 0

    /**
     * Number of dots currently shown as selected. setFilledCount compares the new count against it
     * to tell whether a dot was added or removed.
     */
    private var filledCount: Int = 0

    private fun forEachDot(action: (View) -> Unit) {
        for (i in 0 until this.childCount) {
            val dot = this.getChildAt(i)
            action(dot)
        }
    }

    private fun View.applyEmptyDot() = run {
        setBackgroundResource(emptyDotRes)
    }

    private fun View.applyErrorDot() = run {
        setBackgroundResource(errorDotRes)
    }

    private fun View.applySelectedDot() = run {
        setBackgroundResource(selectedDotRes)
    }

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // With no XML attributes the method returns before createDots, so the layout gets no dots
        // and setFilledCount finds no children.
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(
            attrs, Styleables.IndicatiorDots
        )
        val resources = context.resources
        // Attribute indices within the IndicatiorDots styleable
        try {
            dotDiameter = typedArray.getDimension(
                0,
                resources.getDimension(R.dimen.dot_diameter_default)).toInt()

            dotSpacing = typedArray.getDimension(
                4,
                resources.getDimension(R.dimen.spacing_small)).toInt()

            selectedDotRes = typedArray.getResourceId(
                3,
                R.drawable.bg_circle_blue)

            emptyDotRes = typedArray.getResourceId(
                1,
                R.drawable.bg_circle_grey)

            errorDotRes = typedArray.getResourceId(
                2,
                R.drawable.bg_circle_red)
        } finally {
            typedArray.recycle()
        }
        createDots()
    }

    private fun createDots() {
        // Forcing left-to-right keeps the first entered digit on the leftmost dot, even under a
        // right-to-left locale.
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR)
        for (i in 0 until 6) {
            val dot = View(context).also { it.applyEmptyDot() }
            dot.layoutParams = LayoutParams(dotDiameter, dotDiameter).apply {
                setMargins(dotSpacing, 0, dotSpacing, 0)
            }
            this.addView(dot)
        }
    }


    private fun resetDots() {
        forEachDot { it.applyEmptyDot() }
        filledCount = 0
    }

    fun setAllErrors() {
        forEachDot { it.applyErrorDot() }
    }

    /**
     * Assumes the count moves by one from filledCount. Going from 3 to 4 selects child 3, and
     * going from 3 to 2 empties child 2. A count of 0 clears every dot, including any error
     * colouring left by setAllErrors.
     */
    fun setFilledCount(count: Int) {
        when {
            count == 0 -> resetDots()
            count > filledCount -> getChildAt(count - 1).applySelectedDot()
            else -> getChildAt(count).applyEmptyDot()
        }
        filledCount = count
    }

    /**
     * Only the dots that already exist get the new margins; the new spacing is also kept in
     * dotSpacing.
     */
    fun setSpacing(value: Int) {
        dotSpacing = value
        for (i in 0 until childCount) {
            getChildAt(i).setMargins(dotSpacing, 0, dotSpacing, 0)
        }
    }
}
