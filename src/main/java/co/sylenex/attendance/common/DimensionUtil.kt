package co.sylenex.attendance.common

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import co.sylenex.attendance.ext.getDisplayHeight
import co.sylenex.attendance.ext.getDisplayWidth
import co.sylenex.attendance.ext.getStatusBarHeight

/**
 * Pixel sizes of the screen and dp conversions. Screen sizes are the full physical display
 * (system bars included).
 */
object DimensionUtil {

    /**
     * dp to pixels at the resources' density, e.g. 144dp at density 3 is 432px.
     */
    fun dpToPx(resources: Resources, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    fun dp(resources: Resources, dp: Float): Float = dpToPx(resources, dp)

    fun getScreenWidth(context: Context): Int = context.getDisplayWidth()

    fun screenWidth(context: Context): Int = getScreenWidth(context)

    fun displayWidth(context: Context): Int = getScreenWidth(context)

    fun getScreenHeight(context: Context): Int = context.getDisplayHeight()

    fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()
}
