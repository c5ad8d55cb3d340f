/*
 * Button that moves its left and right compound icons next to its text instead of leaving them at
 * the edges. onLayout measures the text and takes the width left after padding. It then shifts
 * each icon's current bounds by half the unused space, adjusted by the drawable padding. It
 * remembers which drawables it last moved, so it skips the work when neither the size nor the
 * icons changed.
 */
package co.sylenex.attendance.util.ui

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CenteredIconButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyle: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyle) {

    private val textBounds = Rect()
    private val iconBounds = Rect()
    private var laidOutLeft: Drawable? = null
    private var laidOutRight: Drawable? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Offsets are recomputed when the view's bounds or its left/right icons change.
        if (!changed && compoundDrawables[0] === laidOutLeft && compoundDrawables[2] === laidOutRight) return
        // Drawables are compared by identity. Offsets are added to each drawable's current bounds,
        // so rerunning for the same drawables with no size change would shift them again.
        laidOutLeft = compoundDrawables[0]
        laidOutRight = compoundDrawables[2]

        if (!TextUtils.isEmpty(text)) {
            val text = text.toString()
            paint.getTextBounds(text, 0, text.length, textBounds)
        } else {
            // With no text the text width is zero, so only the icon's own width is centered.
            textBounds.setEmpty()
        }
        //calculate blank space
        val freeSpace = width - (paddingLeft + paddingRight)

        //left available drawable
        val leftDrawable = compoundDrawables[0]
        if (leftDrawable != null) {
            leftDrawable.copyBounds(iconBounds)
            //get offset
            val blankSpace = freeSpace - (textBounds.width() + iconBounds.width())
            // Example: width 300, paddings 16 each, text 100 and icon 24 give free space 268 and
            // blank space 144. With a zero padding offset the icon moves 72 px right, or 64 px
            // after an 8 px drawable padding.
            var offset = (blankSpace + rightPaddingOffset) / 2
            //subtract padding between text and drawable
            offset -= compoundDrawablePadding
            iconBounds.offset(offset, 0)
            leftDrawable.bounds = iconBounds
        }

        //right available drawable
        val rightDrawable = compoundDrawables[2]
        if (rightDrawable != null) {
            rightDrawable.copyBounds(iconBounds)
            // Mirrors the left case with a negative result. With the same numbers, (100 + 24 -
            // 268) / 2 = -72, plus 8 gives -64, so the icon moves 64 px left.
            var offset = (textBounds.width() + iconBounds.width() - freeSpace + leftPaddingOffset) / 2
            //add padding between text and drawable
            offset += compoundDrawablePadding
            iconBounds.offset(offset, 0)
            rightDrawable.bounds = iconBounds
        }
    }
}
