/*
 * Maps a view type, which is a layout resource id, to the matching holder for the attendance
 * request list. The view passed in becomes the holder's item view.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

import android.view.View
import co.sylenex.attendance.R
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.util.ui.recyclerview.EmptyViewHolder
import co.sylenex.attendance.util.ui.recyclerview.ErrorViewHolder
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import co.sylenex.attendance.util.ui.recyclerview.SectionHeaderViewHolder

class AttendanceRequestViewHolderFactory(
    private val listener: AttendanceRequestAdapter.ItemEventListener
) {

    fun createViewHolder(
        parent: View,
        viewType: Int
    ): ModelViewHolder<RecyclerItem<AttendanceRequest>> {
        // The admin, staff and error holders all get the same adapter listener. The staff layout
        // id is not matched here, so it and any other unmatched type fall through to the staff
        // holder.
        return when (viewType) {
            R.layout.item_attendance_request_admin -> AttendanceRequestAdminViewHolder(
                parent,
                listener
            )
            R.layout.item_skeleton_placeholder -> AttendanceRequestSkeletonViewHolder(parent)
            R.layout.item_label_section_header -> SectionHeaderViewHolder(parent)
            R.layout.item_list_empty -> EmptyViewHolder(parent)
            R.layout.item_list_error -> ErrorViewHolder(parent, listener)
            else -> AttendanceRequestStaffViewHolder(
                parent,
                listener
            )
        }
    }
}
