/*
 * Shows a list of ScheduleOfficeHourForm entries as one flat RecyclerView list. Each entry gets a
 * header row, one row per checked work hour, then a divider that can show a validation error.
 * submitSchedules keeps the form list and flattens it into RecyclerItems for an AsyncListDiffer,
 * which diffs off the main thread and then notifies this adapter. Header and work-hour rows find
 * their entry again through the index stored in their id, so scheduleOfficeHours and the submitted
 * items must come from the same list. refreshAndValidate ends the first-load state and reports
 * whether every entry has a checked hour; clicks reach the OfficeHourClickListener unless readOnly
 * is set.
 */
package co.sylenex.attendance.presentation.createscheduleplan

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.ScheduleOfficeHourForm
import co.sylenex.attendance.data.dto.WorkHourPatternForm
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

class ScheduleAdapter(
    val listener: OfficeHourClickListener,
    val readOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Items count as the same row whenever their view types match, whatever their id or
         * position. Whether a matched row must be rebound then depends on areContentsTheSame,
         * which compares both the payload and the id string.
         */
        val diffCallback: DiffUtil.ItemCallback<RecyclerItem<WorkHourPatternForm>> = object :
            DiffUtil.ItemCallback<RecyclerItem<WorkHourPatternForm>>() {
            override fun areItemsTheSame(
                oldItem: RecyclerItem<WorkHourPatternForm>,
                newItem: RecyclerItem<WorkHourPatternForm>
            ): Boolean {
                return oldItem.viewType == newItem.viewType
            }

            override fun areContentsTheSame(
                oldItem: RecyclerItem<WorkHourPatternForm>,
                newItem: RecyclerItem<WorkHourPatternForm>
            ): Boolean {
                return oldItem.item == newItem.item && oldItem.id == newItem.id
            }
        }
    }

    /**
     * The forms last passed to submitSchedules; findOfficeHour indexes into this list with the id
     * stored in header and work-hour rows.
     */
    private var scheduleOfficeHours = listOf<ScheduleOfficeHourForm>()

    /**
     * Stays true until refreshAndValidate is first called; while it is true, dividers hide their
     * error even for an entry with no checked work hour.
     */
    private var firstLoad = true

    // Header and work hour items carry the index of their office hour as id
    private fun findOfficeHour(position: Int): ScheduleOfficeHourForm? {
        val id = getCurrentItems().getOrNull(position)?.id
        // A divider's id is "true" or "false", which toIntOrNull rejects, so dividers give null,
        // and so do positions outside the list such as NO_POSITION.
        return if (id?.toIntOrNull() != null) {
            val index = id.toInt()
            scheduleOfficeHours.getOrNull(index)
        } else {
            null
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the layout resource id itself, which onCreateViewHolder inflates
        // directly.
        return getCurrentItems()[position].viewType
    }

    fun getCurrentItems(): List<RecyclerItem<WorkHourPatternForm>> {
        // Reflects the last list the differ has committed, which can lag behind a submitSchedules
        // call until its diff finishes.
        return helper.currentList
    }

    /**
     * Created on first use; AdapterListUpdateCallback forwards the computed insertions, removals,
     * moves and changes to this adapter.
     */
    private val helper: AsyncListDiffer<RecyclerItem<WorkHourPatternForm>> by lazy {
        val callback = AdapterListUpdateCallback(this)
        val config = AsyncDifferConfig.Builder(diffCallback).build()
        AsyncListDiffer(callback, config)
    }

    override fun getItemCount(): Int = getCurrentItems().size

    fun isScheduleHeader(position: Int): Boolean {
        return getCurrentItems()[position].viewType == R.layout.item_schedule_plan
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_schedule_plan -> {
                val holder = holder as OfficeHourViewHolder
                val data = findOfficeHour(position)
                holder.bind(data)
            }
            R.layout.item_schedule_plan_work_hour -> {
                val holder = holder as WorkHourPlanViewHolder
                val data = getCurrentItems()[position].item
                holder.bind(data)
            }
            R.layout.item_schedule_plan_divider -> {
                val holder = holder as DividerViewHolder
                // A missing id binds as valid; only "true", ignoring case, marks the divider as
                // having an error.
                holder.bindError(getCurrentItems()[position].id?.toBoolean() ?: false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_schedule_plan -> OfficeHourViewHolder(view)
            R.layout.item_schedule_plan_work_hour -> WorkHourPlanViewHolder(view)
            R.layout.item_schedule_plan_divider -> DividerViewHolder(view)
            else -> {
                // Unknown view types fall back to a header holder.
                OfficeHourViewHolder(view)
            }
        }
    }

    /**
     * Example: two entries, the first with two of its three hours checked and the second with
     * none, give header "0", two work-hour rows "0", divider "false", header "1", divider "true".
     * The optional callback goes to the differ and runs once that list is committed.
     */
    fun submitSchedules(list: List<ScheduleOfficeHourForm>, callback: (() -> Unit)? = null) {
        scheduleOfficeHours = list
        val items = mutableListOf<RecyclerItem<WorkHourPatternForm>>()
        scheduleOfficeHours.forEachIndexed { index, officeHour ->
            items.add(
                RecyclerItem(
                    id = index.toString(),
                    viewType = R.layout.item_schedule_plan
                )
            )
            officeHour.officeHours.forEach {
                if (it.checked)
                    items.add(
                        RecyclerItem(
                            id = index.toString(),
                            item = it,
                            viewType = R.layout.item_schedule_plan_work_hour,
                        )
                    )
            }
            // The divider id tells whether no work hour of this day is checked
            items.add(
                RecyclerItem(
                    id = officeHour.officeHours.none { it.checked }.toString(),
                    viewType = R.layout.item_schedule_plan_divider
                )
            )
        }
        helper.submitList(items, callback)
    }

    fun refreshAndValidate(): Boolean {
        firstLoad = false
        // An entry fails when none of its work hours is checked; an empty officeHours list also
        // fails, since none is true for it.
        val error = scheduleOfficeHours.any { it.officeHours.none { it.checked } }
        if (error) {
            // Resubmitting builds equal items, so the differ may report no change.
            // notifyDataSetChanged makes every visible divider rebind now that firstLoad is false.
            submitSchedules(scheduleOfficeHours)
            notifyDataSetChanged()
        }
        return !error
    }

    inner class OfficeHourViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        fun bind(officeHour: ScheduleOfficeHourForm?) {
            itemView.findViewById<TextView>(ViewIds.txtWorkDay).text = officeHour?.name
            // In read-only mode the day name gets no click listener, and imgAdd keeps the
            // visibility set in its layout.
            if (!readOnly) {
                itemView.findViewById<TextView>(ViewIds.txtWorkDay).setOnClickListener(this)
                itemView.findViewById<ImageView>(ViewIds.imgAdd).visibility =
                    View.VISIBLE
            }
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.txtWorkDay -> {
                    // adapterPosition is read at click time, so the lookup follows the row's
                    // current place; a position that maps to no entry ends the click silently.
                    listener.onOfficeHourClicked(findOfficeHour(adapterPosition) ?: return)
                }
            }
        }
    }

    inner class WorkHourPlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        fun bind(workHour: WorkHourPatternForm?) {
            itemView.findViewById<AppCompatTextView>(ViewIds.txtWorkHourPlanName).text =
                workHour?.name
            itemView.findViewById<AppCompatTextView>(ViewIds.txtWorkTime).text =
                workHour?.detail
            val vWorkHourColor =
                itemView.findViewById<View>(ViewIds.vWorkHourColor)
            // colorId is used directly as a colour int; a null work hour gives 0, which is fully
            // transparent.
            tintBackground(vWorkHourColor, workHour?.colorId ?: 0)
            itemView.run { if (!readOnly) setOnClickListener(this@WorkHourPlanViewHolder) }
        }

        override fun onClick(v: View?) {
            // A work-hour row reports its parent entry, found through the shared index id, not the
            // work hour itself.
            listener.onOfficeHourClicked(findOfficeHour(adapterPosition) ?: return)
        }

        private fun tintBackground(view: View, color: Int) {
            // mutate keeps the colour change from spreading to other views that share the same
            // drawable state; drawables of any other type are left untinted.
            val background = view.background?.mutate()
            if (background is ShapeDrawable) {
                background.paint.color = color
            } else if (background is GradientDrawable) {
                background.setColor(color)
            } else if (background is ColorDrawable) {
                background.color = color
            }
            view.background = background
        }
    }

    inner class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindError(hasError: Boolean) {
            // An entry with no checked hour shows the error only after refreshAndValidate has
            // cleared firstLoad.
            if (hasError && !firstLoad) {
                showError()
            } else {
                showValid()
            }
        }

        private fun showValid() {
            itemView.findViewById<AppCompatTextView>(ViewIds.txtErrorMessage).visibility = View.GONE
            itemView.findViewById<View>(ViewIds.vSeparator).background =
                ContextCompat.getDrawable(itemView.context, R.color.colorDividerGrey)
        }

        private fun showError() {
            itemView.findViewById<AppCompatTextView>(ViewIds.txtErrorMessage).visibility = View.VISIBLE
            itemView.findViewById<View>(ViewIds.vSeparator).background =
                ContextCompat.getDrawable(itemView.context, R.color.colorAttendanceInvalid)
        }
    }

    interface OfficeHourClickListener {
        fun onOfficeHourClicked(officeHour: ScheduleOfficeHourForm)
    }

}
