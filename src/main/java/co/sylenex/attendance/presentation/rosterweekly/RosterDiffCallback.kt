/*
 * Tells the roster list's AsyncListDiffer which rows match and whether a matched row's content
 * changed.
 */
package co.sylenex.attendance.presentation.rosterweekly

import androidx.recyclerview.widget.DiffUtil
import co.sylenex.attendance.model.RosterOrganizationUser
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

internal class RosterDiffCallback :
  DiffUtil.ItemCallback<RecyclerItem<RosterOrganizationUser>>() {

  override fun areContentsTheSame(
    oldItem: RecyclerItem<RosterOrganizationUser>,
    newItem: RecyclerItem<RosterOrganizationUser>
  ): Boolean {
    return oldItem.data == newItem.data && oldItem.payload == newItem.payload
  }

  override fun areItemsTheSame(
    oldItem: RecyclerItem<RosterOrganizationUser>,
    newItem: RecyclerItem<RosterOrganizationUser>
  ): Boolean {
    // Only the view type is compared, so any two roster rows count as the same item, and a changed
    // roster shows up through areContentsTheSame as a content change rather than a move.
    return oldItem.viewType  == newItem.viewType
  }
}
