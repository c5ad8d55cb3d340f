/*
 * Reads the AttendanceStateView attributes of a style resource into a mutable StateStyle holder.
 * Each attribute the style leaves unset is filled from an app default resource. loadStyle obtains
 * the TypedArray and passes it to readStyle, which copies seven values by positional index. The
 * array is recycled in a finally block, so it is released even if a lookup throws.
 */
package co.sylenex.attendance.util.ui.state

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import co.sylenex.attendance.R
import co.sylenex.attendance.R.styleable as Styleables

class StateStyleLoader {

    fun loadStyle(context: Context, @StyleRes style: Int): StateStyle {
        return context.obtainStyledAttributes(style, Styleables.AttendanceStateView)
            .let { readStyle(context, it) }
    }

    private fun readStyle(context: Context, styledAttributes: TypedArray): StateStyle {

        val style = StateStyle()

        try {
            // Attributes are read by raw index into the styleable array, so these positions must
            // match the attribute order declared for AttendanceStateView. A missing icon falls
            // back to ic_reload.
            style.iconRes = styledAttributes.getResourceId(
                2,
                R.drawable.ic_reload
            )

            // The title uses getText, which keeps styled spans; the other texts use getString and
            // come back as plain strings.
            style.title = styledAttributes.getText(
                4
            ) ?: context.getString(R.string.state_default_title)

            style.subtitle = styledAttributes.getString(
                3
            ) ?: context.getString(R.string.state_default_subtitle)

            style.actionText = styledAttributes.getString(
                0
            ) ?: context.getString(R.string.state_default_action)

            style.guidebookText = styledAttributes.getString(
                1
            ) ?: context.getString(R.string.state_default_guidebook)

            // A boolean default comes from a bool resource, so it can differ by resource
            // qualifier.
            style.isActionEnabled = styledAttributes.getBoolean(
                5,
                context.resources.getBoolean(R.bool.state_default_action_enabled)
            )

            style.isGuidebookEnabled = styledAttributes.getBoolean(
                6,
                context.resources.getBoolean(R.bool.state_default_guidebook_enabled)
            )


        } finally {
            styledAttributes.recycle()
        }

        return style
    }

    /**
     * readStyle overwrites every field, so these initial values (icon 0, null texts, both buttons
     * disabled) are only seen on a StateStyle built directly.
     */
    class StateStyle {

        @DrawableRes
        var iconRes = 0

        var title: CharSequence? = null

        var subtitle: CharSequence? = null

        var actionText: CharSequence? = null

        var guidebookText: CharSequence? = null

        var isActionEnabled = false

        var isGuidebookEnabled = false
    }
}
