/*
 * Maps each view type of the staff list to a layout resource and a view holder. getLayoutResId and
 * createViewHolder switch on the same constants, so a new type has to be added to both. Types they
 * do not know fall back to the plain staff layout and StaffViewHolder. The selection tracker
 * stored through setSelectedId is handed to the two staff holders that take one, at the moment
 * each holder is created.
 */
package co.sylenex.attendance.presentation.staffselection

import android.view.View
import co.sylenex.attendance.R
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.util.ui.recyclerview.EmptyViewHolder
import co.sylenex.attendance.util.ui.recyclerview.ErrorViewHolder
import co.sylenex.attendance.util.ui.recyclerview.LabelAlphabetViewHolder
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerActionListener
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import androidx.recyclerview.selection.SelectionTracker

class StaffSelectionAdapterFactory(
  private val itemFactory: RecyclerActionListener

) {

  /**
   * Copied into each staff holder when it is created, and null until setSelectedId runs, so a
   * holder keeps whatever value was stored at its creation.
   */
  private var selectedId: SelectionTracker<Long>? = null

  /**
   * Only the checkable and default staff holders get the tracker; the empty and error holders
   * receive itemFactory instead.
   */
  fun createViewHolder(parent: View, viewType: Int)
      : ModelViewHolder<RecyclerItem<StaffModel>> {
    return when (viewType) {
      TYPE_STAFF_CHECKABLE -> CheckableStaffViewHolder(parent).apply {
        selectionTracker = selectedId
      }
      TYPE_EMPTY -> EmptyViewHolder(parent, itemFactory)
      TYPE_HEADER -> LabelAlphabetViewHolder(parent)
      TYPE_ERROR -> ErrorViewHolder(parent, itemFactory)
      TYPE_STAFF_PLACEHOLDER -> StaffSkeletonHolder(parent)
      TYPE_EMPLOYEE_PLACEHOLDER -> BaseStaffViewHolder(parent)
      else -> {
        StaffViewHolder(parent).apply {
          selectionTracker = selectedId
        }
      }
    }
  }

  /**
   * Affects only holders created afterwards; holders that already exist keep their earlier
   * tracker.
   */
  internal fun setSelectedId(selectedId: SelectionTracker<Long>?) {
    this.selectedId = selectedId
  }

  fun getLayoutResId(viewType: Int): Int {
    return when (viewType) {
      // Checkable staff rows and the employee placeholder share this layout but are bound by
      // different holders.
      TYPE_STAFF_CHECKABLE, TYPE_EMPLOYEE_PLACEHOLDER -> R.layout.item_flexible_schedule_staff_selection
      TYPE_EMPTY -> R.layout.item_directory_empty
      TYPE_ERROR -> R.layout.item_list_error
      TYPE_STAFF_PLACEHOLDER -> R.layout.item_skeleton_placeholder
      TYPE_HEADER -> R.layout.item_label_alphabet_header
      else -> R.layout.item_staff_selection
    }
  }

  companion object {
    // View types of the staff list; any other type is a plain staff item
    const val TYPE_STAFF_CHECKABLE = 102
    const val TYPE_HEADER = 103
    const val TYPE_STAFF_PLACEHOLDER = 104
    const val TYPE_EMPTY = 105
    const val TYPE_ERROR = 106
    const val TYPE_EMPLOYEE_PLACEHOLDER = 107
  }
}
