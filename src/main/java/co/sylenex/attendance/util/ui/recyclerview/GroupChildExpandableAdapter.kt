/*
 * Shows key/value rows as expandable groups using the thoughtbot expandable RecyclerView library.
 * Each PreviewGroup holds a header item and its child items, and the library creates and binds
 * group and child holders for the flat positions. Toggling a group plays an arrow rotation and
 * reports the new state to the optional GroupToggleListener. The holders are inner classes so they
 * can reach that listener.
 */
package co.sylenex.attendance.util.ui.recyclerview

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import kotlinx.android.parcel.Parcelize

class GroupChildExpandableAdapter(
	list: List<PreviewGroup>,
	private val listener: GroupToggleListener? = null
) : ExpandableRecyclerViewAdapter<GroupChildExpandableAdapter.GroupViewHolder, GroupChildExpandableAdapter.ChildViewHolder>(
	list
) {

	/**
	 * Casts the group to PreviewGroup, so every group passed to the adapter must be one; the child
	 * at childIndex is then shown as a label and a value.
	 */
	override fun onBindChildViewHolder(
		holder: ChildViewHolder?,
		flatPosition: Int,
		group: ExpandableGroup<*>?,
		childIndex: Int
	) {
		(group as PreviewGroup).childList.get(childIndex).let { child ->
			holder?.bindChild(child.label, child.value)
		}
	}

	override fun onBindGroupViewHolder(
		holder: GroupViewHolder?,
		flatPosition: Int,
		group: ExpandableGroup<*>?
	) {
		val expandableGroup = group as PreviewGroup
		// The arrow is shown only when the group has children, so a group without children looks
		// like a plain row.
		holder?.bindGroup(
			expandableGroup.group.label,
			expandableGroup.group.value,
			expandableGroup.childList.isNotEmpty()
		)
	}

	/**
	 * Rows are inflated without attaching them, because RecyclerView adds them to the parent
	 * itself.
	 */
	override fun onCreateChildViewHolder(group: ViewGroup?, viewType: Int): ChildViewHolder =
		ChildViewHolder(
			LayoutInflater.from(group?.context).inflate(
				R.layout.item_child_expandable,
				group,
				false
			)
		)

	override fun onCreateGroupViewHolder(group: ViewGroup?, viewType: Int): GroupViewHolder =
		GroupViewHolder(
			LayoutInflater.from(group?.context).inflate(
				R.layout.item_group_expandable,
				group,
				false
			)
		)

	/**
	 * The header's label becomes the ExpandableGroup title, and childList becomes its items.
	 */
	class PreviewGroup(
		val group: KeyValueItem,
		val childList: MutableList<KeyValueItem>
	) : ExpandableGroup<KeyValueItem>(group.label, childList)

	inner class ChildViewHolder(
		view: View
	) : com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder(view) {

		fun bindChild(label: String?, value: String?) {
			itemView.findViewById<TextView>(ViewIds.txvChildLabel).text = label
			itemView.findViewById<TextView>(ViewIds.txvChildValue).text = value
		}
	}

	inner class GroupViewHolder(
		view: View
	) : com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder(view) {

		/**
		 * Rotates the arrow about its centre from 180 to 360 degrees over 300 ms; fillAfter keeps
		 * the final angle after the animation ends.
		 */
		private fun expandArrow() {
			val hideArrow = RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
			hideArrow.duration = 300
			hideArrow.fillAfter = true
			itemView.findViewById<ImageView>(ViewIds.imgArrow).animation = hideArrow
		}

		/**
		 * Makes the reverse turn, ending at 180 degrees.
		 */
		private fun collapseArrow() {
			val showArrow = RotateAnimation(360f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
			showArrow.duration = 300
			showArrow.fillAfter = true
			itemView.findViewById<ImageView>(ViewIds.imgArrow).animation = showArrow
		}

		/**
		 * The listener gets true with the 180° to 360° rotation, and false in collapse() with the
		 * reverse.
		 */
		override fun expand() {
			expandArrow()
			listener?.onExpandedChanged(true)
		}

		override fun collapse() {
			collapseArrow()
			listener?.onExpandedChanged(false)
		}

		fun bindGroup(label: String?, value: String?, hasChild: Boolean) {
			itemView.findViewById<TextView>(ViewIds.txvLabel).text = label
			itemView.findViewById<TextView>(ViewIds.txvValue).text = value
			itemView.findViewById<ImageView>(ViewIds.imgArrow).visibility = if (hasChild) View.VISIBLE else View.GONE
		}
	}

	@Parcelize
	data class KeyValueItem(
		val label: String,
		val value: String
	) : Parcelable

	interface GroupToggleListener {

		fun onExpandedChanged(expanded: Boolean)
	}
}
