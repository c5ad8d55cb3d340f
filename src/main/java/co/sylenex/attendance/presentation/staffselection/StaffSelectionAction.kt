/*
 * Keys tagging the staff-list fetch and sync operations for ProcessPresenter and ProcessView.
 */
package co.sylenex.attendance.presentation.staffselection

enum class StaffSelectionAction {
  GET_STAFF_LIST,
  SYNC_STAFF_LIST
}
