/*
 * Lists work-hour patterns as a multi-choice list, where tapping a row flips both its checkbox and
 * the pattern's checked flag. submitList keeps a reference to the given list without copying it,
 * so those flips change the same WorkHourPatternForm objects the caller holds and can read back
 * later. A skeleton view type draws a loading placeholder in place of a row.
 */
package co.sylenex.attendance.presentation.createscheduleplan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DimensionUtil
import co.sylenex.attendance.data.dto.WorkHourPatternForm
import com.meetferrytan.skeletonplaceholderview.RectBone
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView

class WorkHourPatternAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type that onCreateViewHolder and onBindViewHolder route to the skeleton holder;
         * every other type is treated as a work-hour row.
         */
        private const val TYPE_SKELETON = 101
    }

    private var workHours: List<WorkHourPatternForm> = listOf()

    private fun getWorkHourAt(position: Int): WorkHourPatternForm {
        return workHours[position]
    }

    override fun getItemCount(): Int {
        return workHours.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_SKELETON -> {
                val holder = holder as SkeletonViewHolder
                holder.bindSkeleton()
            }
            else -> {
                val holder = holder as WorkHourItemViewHolder
                val data = getWorkHourAt(position)
                holder.bind(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SKELETON -> {
                val view = inflater.inflate(R.layout.item_skeleton_placeholder, parent, false)
                SkeletonViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_work_hours_multi_choice, parent, false)
                WorkHourItemViewHolder(view)
            }
        }
    }

    fun submitList(items: List<WorkHourPatternForm>) {
        // An empty list is ignored, so the previous patterns stay in place.
        if (items.isEmpty()) return
        workHours = items
    }

    inner class WorkHourItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: WorkHourPatternForm) {
            itemView.findViewById<TextView>(ViewIds.txtWorkHourName).text =
                item.name
            itemView.findViewById<TextView>(ViewIds.txtWorkHourDetail).text =
                item.detail
            // Taps go to the row listener, so the checkbox and item.checked always flip
            // together.
            itemView.findViewById<CheckBox>(ViewIds.cbWorkHour).isClickable = false
            // The first tick comes from the first pattern that shares this item's
            // attendanceOfficeHourId. With duplicate ids that first match decides for every
            // duplicate row, and a null id matches a pattern whose id is also null.
            itemView.findViewById<CheckBox>(ViewIds.cbWorkHour).isChecked =
                isWorkHourChecked(item.attendanceOfficeHourId)
            // Rebinding replaces the previous listener, so a recycled row only flips the pattern
            // it is currently bound to.
            itemView.setOnClickListener { v ->
                itemView.findViewById<CheckBox>(ViewIds.cbWorkHour).toggle()
                item.checked = !item.checked
            }
        }

        private fun isWorkHourChecked(id: Long?): Boolean {
            val selectedOfficeHour = workHours.find { it.attendanceOfficeHourId == id }
            return selectedOfficeHour?.checked ?: false
        }
    }

    inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindSkeleton() {
            // The placeholder width is the screen width less the DimensionUtil pixel value for
            // 144f; it is converted to an int below.
            val width = DimensionUtil.screenWidth(itemView.context) - DimensionUtil.dpToPx(
                itemView.resources,
                144f
            )
            val radius = itemView.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default)
                .toFloat()
            val spacing = itemView.resources.getDimensionPixelSize(R.dimen.skeleton_spacing_default)
            val skeletonView =
                itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView)
            // Skins the placeholder after the item_checkbox_field layout, with one rectangle bone
            // over txvLabel that uses the computed width, spacing and corner radius.
            skeletonView.skinView(
                R.layout.item_checkbox_field,
                RectBone.Builder(R.id.txvLabel).apply {
                    customWidth(width.toInt())
                    verticalSpacing(spacing)
                    cornerRadius(radius)
                }.build()
            )
        }
    }
}
