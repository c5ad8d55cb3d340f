/*
 * Maps each view type, which is a layout resource id, to a holder for the view that has already
 * been inflated. The skeleton, section header, empty and error layouts each get their own holder.
 * Every other id, including the staff row layout, goes to StaffAttendanceItemViewHolder. Only the
 * error and staff holders receive the listener.
 */
package co.sylenex.attendance.presentation.staffattendancelist

import android.view.View
import co.sylenex.attendance.R
import co.sylenex.attendance.data.dto.ClockWithUser
import co.sylenex.attendance.util.ui.recyclerview.EmptyViewHolder
import co.sylenex.attendance.util.ui.recyclerview.ErrorViewHolder
import co.sylenex.attendance.util.ui.recyclerview.LabelSectionHeaderViewHolder
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

class StaffAttendanceViewHolderFactory(
  private val listener: StaffAttendanceListAdapter.StaffAttendanceListListener
) {

  fun createViewHolder(
    parent: View,
    viewType: Int
  ): ModelViewHolder<RecyclerItem<ClockWithUser>> {

    return when (viewType) {
      R.layout.item_skeleton_placeholder -> SkeletonViewHolder(parent)
      R.layout.item_label_section_header -> LabelSectionHeaderViewHolder(parent)
      R.layout.item_list_empty -> EmptyViewHolder(parent)
      R.layout.item_list_error -> ErrorViewHolder(parent, listener)
      else -> StaffAttendanceItemViewHolder(parent, listener)
    }
  }
}
