/*
 * Draws a loading placeholder for a staff attendance row. The model is ignored: the row layout's
 * avatar, name and office-hour views are skinned as placeholder bones.
 */
package co.sylenex.attendance.presentation.staffattendancelist

import android.view.View
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.ClockWithUser
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.CircleBone
import com.meetferrytan.skeletonplaceholderview.RectBone

class SkeletonViewHolder(itemView: View) :
    ModelViewHolder<RecyclerItem<ClockWithUser>>(itemView) {
    override fun bind(model: RecyclerItem<ClockWithUser>) {
        // Radius, base text width and spacing come from dimension resources in pixels, so the
        // bones scale with screen density.
        val radius = itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default).toFloat()
        val textWidth = itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default)
        val spacing = itemView.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)

        itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).skinView(
            R.layout.item_staff_schedule,
            *arrayOf(
                CircleBone(R.id.ivProfilePicture),
                RectBone.Builder(R.id.txtName).apply {
                    // The name bone is twice the base text width. For example, a 60 px base gives
                    // a 120 px bar, while the office-hour bone below uses the plain 60 px.
                    customWidth(textWidth * 2)
                    verticalSpacing(spacing)
                    cornerRadius(radius)
                }.build(),
                RectBone.Builder(R.id.txtOfficeHour).apply {
                    customWidth(textWidth)
                    verticalSpacing(spacing)
                    cornerRadius(radius)
                }.build()
            )
        )
    }
}
