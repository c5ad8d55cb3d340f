/*
 * Vertical LinearLayout for a dashboard shortcut card. The init block sets equal padding, inflates
 * the card layout into itself and then applies the XML attributes to the icon, its tint and both
 * texts. The attributes must be applied after inflation, because applyAttributes looks up the
 * inflated child views by id.
 */
package co.sylenex.attendance.presentation.newdashboardadmin

import android.content.res.ColorStateList
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.R.styleable as Styleables
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DimensionUtil

/**
 * Shortcut card showing an icon, a title and a subtitle,
 * configured from its XML attributes.
 */
class DashboardShortcutView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // DimensionUtil's 16dp result is truncated by toInt() and then used on all four sides.
        val padding = DimensionUtil.dpToPx(context.resources, 16f).toInt()
        setPadding(padding, padding, padding, padding)
        LayoutInflater.from(context).inflate(R.layout.view_dashboard_shortcut, this, true)
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // A card built without attributes keeps whatever the inflated layout defines.
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.DashboardShortcutView)
        try {
            // Attribute indices: 0 icon, 1 icon fill color, 2 subtitle, 3 title
            findViewById<ImageView>(ViewIds.ivIcon).setImageDrawable(
                typedArray.getDrawable(0)
            )
            // When no fill color is given, the icon background tint falls back to duckEggBlue.
            val fillColor = typedArray.getColor(
                1,
                ContextCompat.getColor(context, R.color.duckEggBlue)
            )
            findViewById<ImageView>(ViewIds.ivIcon).backgroundTintList =
                ColorStateList.valueOf(fillColor)
            findViewById<TextView>(ViewIds.txtTitle).text =
                typedArray.getString(3)
            findViewById<TextView>(ViewIds.txtSubtitle).text =
                typedArray.getString(2)
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            typedArray.recycle()
        }
    }
}
