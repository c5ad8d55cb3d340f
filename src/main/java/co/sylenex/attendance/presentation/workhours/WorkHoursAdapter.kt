/*
 * Shows a list of work hours in a RecyclerView, along with two kinds of temporary rows: three
 * skeleton placeholders while loading and one error row with a retry button. Every row lives in an
 * AsyncListDiffer. The differ diffs each submitted list off the main thread and then pushes the
 * changes into this adapter. Any onCompleted callback is wrapped in CallbackRunnable and runs once
 * the new list is committed. Row edits and retries leave the adapter through
 * OnWorkHourClickListener.
 */
package co.sylenex.attendance.presentation.workhours

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.setSkeletonStyle
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem
import com.meetferrytan.skeletonplaceholderview.SkeletonPlaceholderView
import com.meetferrytan.skeletonplaceholderview.CircleBone
import com.meetferrytan.skeletonplaceholderview.RectBone

class WorkHoursAdapter(private val listener: OnWorkHourClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Created on first use. AdapterListUpdateCallback forwards each computed diff to this
     * adapter's notify methods, and diffCallback decides which old and new rows match.
     */
    private val differ by lazy {
        AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(diffCallback).build()
        )
    }

    /**
     * Read-only view of the list the differ last committed. Positions used in binding and view
     * types refer to this list.
     */
    val currentList: List<RecyclerItem<WorkHour>>
        get() = differ.currentList

    /**
     * Counts only real work hour rows, so a list holding only skeletons or the error row gives 0.
     */
    val workHourCount: Int get() = currentList.count { it.type == TYPE_WORK_HOUR }

    /**
     * Keeps only work hour rows. For example, [work hour, work hour, skeleton, skeleton, skeleton]
     * becomes the two work hour rows. It returns a mutable copy so callers can append to it.
     */
    private fun withoutPlaceholders(list: List<RecyclerItem<WorkHour>>): MutableList<RecyclerItem<WorkHour>> {
        return list
            .filter { it.type != TYPE_SKELETON_PLACEHOLDER }
            .filterNot { it.type == TYPE_ERROR }
            .toMutableList()
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        return currentList[position].type
    }

    /**
     * Swaps any skeleton or error rows for a single error row placed after the existing work
     * hours, so repeated calls never stack errors. For example, three skeletons become one error
     * row.
     */
    fun showError(onCompleted: (() -> Unit)? = null) {
        val withoutPlaceholders = withoutPlaceholders(this.currentList)
        withoutPlaceholders.add(
            RecyclerItem(
                type = TYPE_ERROR
            )
        )
        differ.submitList(withoutPlaceholders, onCompleted?.let { CallbackRunnable(it) })
    }

    /**
     * Drops earlier placeholders and the error row before appending, so existing work hours stay
     * and exactly three skeletons follow them.
     */
    fun showSkeleton(onCompleted: (() -> Unit)? = null) {
        val withoutPlaceholders = withoutPlaceholders(this.currentList)
        for (i in 1..3) {
            withoutPlaceholders.add(
                RecyclerItem(
                    type = TYPE_SKELETON_PLACEHOLDER
                )
            )
        }
        differ.submitList(withoutPlaceholders, onCompleted?.let { CallbackRunnable(it) })
    }


    /**
     * The casts rely on onCreateViewHolder creating the matching holder for each type. The `!!`
     * holds because submitWorkHours always sets data on work hour rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_WORK_HOUR -> (holder as WorkHourViewHolder).bind(currentList[position].data!!)
            TYPE_SKELETON_PLACEHOLDER -> (holder as SkeletonViewHolder).bindSkeleton()
            TYPE_ERROR -> (holder as ErrorViewHolder).bindError()
        }
    }

    /**
     * Any type other than skeleton or error falls through to the work hour layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SKELETON_PLACEHOLDER -> {
                SkeletonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_skeleton_placeholder, parent, false)
                )
            }
            TYPE_ERROR -> {
                ErrorViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_list_error, parent, false)
                )
            }
            else -> {
                WorkHourViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_select_work_hour, parent, false)
                )
            }
        }
    }

    /**
     * Replaces the whole list with work hour rows, which also removes any skeleton or error rows.
     * onCompleted runs after the differ commits the new list.
     */
    fun submitWorkHours(workHours: List<WorkHour>, onCompleted: (() -> Unit)?) {
        val items = workHours.map { RecyclerItem(type = TYPE_WORK_HOUR, data = it) }
        differ.submitList(items.toMutableList(), onCompleted?.let { CallbackRunnable(it) })
    }

    inner class WorkHourViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(workHour: WorkHour) {
            itemView.findViewById<TextView>(ViewIds.txtWorkHourName).text = workHour.name

            // Text passed as the last format argument: the overnight label for overnight work
            // hours, otherwise an empty string.
            val overnight = if (workHour.overnight) {
                itemView.context.getString(R.string.label_overnight_helper)
            } else ""
            // Shows "-" only when both times are null or blank. If just one is set, the formatter
            // still receives both values.
            itemView.findViewById<TextView>(ViewIds.txvWorkHourDetail).text =
                if (workHour.workStart.isNullOrBlank() && workHour.workEnd.isNullOrBlank()) {  
                    "-" 
                } else {  
                    itemView.context.getString(
                        R.string.formatter_work_hour_overnight,
                        DateUtils.formatTimeOnly(workHour.workStart),
                        DateUtils.formatTimeOnly(workHour.workEnd),
                        overnight
                    )
                }
            // Listeners are set again on every bind, so a recycled view never acts on the work
            // hour of a previous row.
            val img = itemView.findViewById<ImageView>(ViewIds.imgEdit)
            img.isVisible = workHour.editable
            img.setOnClickListener {
                listener.onWorkHourEdit(workHour)
            }

            // A row click does the same as the edit icon, but only for editable work hours, and
            // the icon is hidden when the work hour is not editable.
            itemView.setOnClickListener {
                if (workHour.editable) {
                    listener.onWorkHourEdit(workHour)
                }
            }
        }
    }

    inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Draws placeholder bones over the work hour item layout: a circle for the color indicator
         * and rounded bars for the name and detail. The bars are three and two times the default
         * text width.
         */
        fun bindSkeleton() {
            val radius =
                itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_radius_default)
                    .toFloat()
            val layoutWidth =
                itemView.context.resources.getDimensionPixelSize(R.dimen.skeleton_text_width_default)
            val spaceSkeleton =
                itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_default)
            val skeletonPlaceholderView =
                itemView.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView)

            skeletonPlaceholderView.setSkeletonStyle(
                itemSpace = spaceSkeleton,
            )

            val nameBuilder = RectBone.Builder(R.id.txtWorkHourName)
            nameBuilder.customWidth(layoutWidth * 3)
            nameBuilder.cornerRadius(radius)

            val describe = RectBone.Builder(R.id.txvWorkHourDetail)
            describe.customWidth(layoutWidth * 2)
            describe.cornerRadius(radius)

            skeletonPlaceholderView.skinView(
                R.layout.item_select_work_hour,
                *arrayOf(
                    CircleBone(R.id.imgColorIndicator),
                    nameBuilder.build(),
                    describe.build()
                )
            )
        }
    }

    inner class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindError() {
            // The error row's only action is retry, which is handed to the listener.
            val errorActionView = itemView.findViewById<ImageView>(ViewIds.errorActionView)
            errorActionView.setOnClickListener {
                listener.onRetry()
            }
        }
    }


    companion object {
        /**
         * View type ids. They must stay distinct because they select both the layout and the diff
         * rules.
         */
        private const val TYPE_WORK_HOUR = 101
        private const val TYPE_SKELETON_PLACEHOLDER = 104
        private const val TYPE_ERROR = 106

        /**
         * Skeleton and error rows never count as the same item, so each submit removes and
         * reinserts them instead of matching old to new. Work hour rows match by data id.
         */
        val diffCallback = object : DiffUtil.ItemCallback<RecyclerItem<WorkHour>>() {
            override fun areItemsTheSame(
                oldItem: RecyclerItem<WorkHour>,
                newItem: RecyclerItem<WorkHour>
            ): Boolean {
                return if (oldItem.type != newItem.type) {
                    false
                } else when (oldItem.type) {
                    TYPE_WORK_HOUR -> oldItem.data?.id == newItem.data?.id
                    TYPE_SKELETON_PLACEHOLDER -> false
                    TYPE_ERROR -> false
                    else -> true
                }
            }

            // DiffUtil only calls this for pairs judged the same item. Work hour rows need equal
            // data and message, and every other type counts as unchanged.
            override fun areContentsTheSame(
                oldItem: RecyclerItem<WorkHour>,
                newItem: RecyclerItem<WorkHour>
            ): Boolean {
                return if (oldItem.type != newItem.type) {
                    false
                } else when (oldItem.type) {
                    TYPE_WORK_HOUR -> oldItem.data == newItem.data && oldItem.message == newItem.message
                    else -> true
                }
            }

        }
    }

    /**
     * Edit is fired from the edit icon or from a click on an editable row. Retry is fired from the
     * error row.
     */
    interface OnWorkHourClickListener {
        fun onWorkHourEdit(workHour: WorkHour)
        fun onRetry()
    }

}
