/*
 * Draws a placeholder shaped like a staff selection row. bind skins the row's
 * SkeletonPlaceholderView with the item_staff_selection layout, turning the profile picture, title
 * and subtitle views into rounded rectangle bones. Corner radius and vertical spacing come from
 * the default skeleton dimensions. The model is ignored, so every placeholder row looks the same
 * whatever item it is bound to.
 */
package co.sylenex.attendance.presentation.staffselection

import android.view.View

import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.RectBone

class StaffSkeletonHolder<T>(itemView: View) : ModelViewHolder<RecyclerItem<T>>(itemView) {

    override fun bind(model: RecyclerItem<T>) {
        // The value is the display width minus DimensionUtil.dp(144f), and it is used only as the
        // width of the title and subtitle bones, truncated by toInt.
        val avatarSize = DimensionUtil.displayWidth(itemView.context) - DimensionUtil.dp(itemView.resources, 144f)
        val corRadius =
            itemView.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default).toFloat()
        val space = itemView.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)

        itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).run {
            // The ids given to the bones must exist in item_staff_selection for the skin to find
            // them.
            skinView(
                R.layout.item_staff_selection,
                RectBone.Builder(R.id.ivProfilePicture).apply {
                    cornerRadius(corRadius)
                }.build(),
                RectBone.Builder(R.id.txtTitle).apply {
                    customWidth(avatarSize.toInt())
                    verticalSpacing(space)
                    cornerRadius(corRadius)
                }.build(),
                RectBone.Builder(R.id.txtSubtitle).apply {
                    customWidth(avatarSize.toInt())
                    verticalSpacing(space)
                    cornerRadius(corRadius)
                }.build()
            )
        }
    }

    companion object
}
