package co.sylenex.attendance.presentation.attendancerequestlist

import android.view.View
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.g_2

class AttendanceRequestSkeletonViewHolder(
    itemView: View
) : ModelViewHolder<RecyclerItem<AttendanceRequest>>(itemView) {

    /**
     * The model is ignored. The placeholders always follow the staff item layout, even in admin
     * lists.
     */
    override fun bind(model: RecyclerItem<AttendanceRequest>) {
        val radius: Float =
            itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default)
                .toFloat()
        // Both sizes are pixel values from dimens. The work-hour entry receives twice this width.
        val width: Int =
            itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default)
        itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).f(
            R.layout.item_attendance_request_staff,
            g_2.a(R.id.txtWorkHourName).apply { c(width * 2); b(radius) }.a(),
            g_2.a(R.id.txtStatus).apply { c(width); b(radius) }.a(),
            g_2.a(R.id.txtClockName).apply { c(width); b(radius) }.a(),
            g_2.a(R.id.txtReviewDate).apply { c(width); b(radius) }.a()
        )
    }

}
