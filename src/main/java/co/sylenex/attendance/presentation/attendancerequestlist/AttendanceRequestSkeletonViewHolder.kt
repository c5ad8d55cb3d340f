/*
 * Draws a loading placeholder shaped like a staff request row by skinning the staff row layout
 * with four rounded rectangle bones. bind ignores its model entirely. It only reads two dimensions
 * as pixel sizes and builds the bones from them.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

import android.view.View
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.meetferrytan.skeletonplaceholderview.RectBone
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView

class AttendanceRequestSkeletonViewHolder(
    itemView: View
) : ModelViewHolder<RecyclerItem<AttendanceRequest>>(itemView) {

    override fun bind(model: RecyclerItem<AttendanceRequest>) {
        val radius: Float =
            itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default)
                .toFloat()
        val width: Int =
            itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default)
        // The work hour name bone is twice the default text width: with a width of 40 px it is 80
        // px, while the status, clock and review date bones stay at 40 px. All four share one
        // corner radius.
        itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).skinView(
            R.layout.item_attendance_request_staff,
            RectBone.Builder(R.id.txtWorkHourName).apply { customWidth(width * 2); cornerRadius(radius) }.build(),
            RectBone.Builder(R.id.txtStatus).apply { customWidth(width); cornerRadius(radius) }.build(),
            RectBone.Builder(R.id.txtClockName).apply { customWidth(width); cornerRadius(radius) }.build(),
            RectBone.Builder(R.id.txtReviewDate).apply { customWidth(width); cornerRadius(radius) }.build()
        )
    }

}
