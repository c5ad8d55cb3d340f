/*
 * Callbacks for a clicked item, passed as a string, and for retry.
 */
package co.sylenex.attendance.util.ui.recyclerview

interface RecyclerActionListener {

	fun onItemClicked(item: String)

	fun onRetry()
}
