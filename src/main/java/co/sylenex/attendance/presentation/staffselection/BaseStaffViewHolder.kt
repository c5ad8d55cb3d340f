/*
 * Binds one staff row: it stores the row's StaffModel, sets the separator's start margin from the
 * isSelected flag that the adapter sets before binding, loads the avatar through GlideWith and
 * shows the work schedule built from the model's organisationUsers. Each bind here dims the title,
 * subtitle and picture to half opacity, so a subclass that wants full opacity must call
 * setContentAlpha after super.bind.
 */
package co.sylenex.attendance.presentation.staffselection

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.setViewMargins
import co.sylenex.attendance.data.dto.StaffModel
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.util.glide.GlideWith
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

open class BaseStaffViewHolder(itemView: View) : ModelViewHolder<RecyclerItem<StaffModel>>(itemView) {

    companion object {
    }

    private val context: Context = itemView.context
    /**
     * Subclasses read this for selection keys, but only bind writes it; it stays null until the
     * first bind.
     */
    protected var staffModel: StaffModel? = null
        private set

    /**
     * Format work schedule for display
     */
    private fun formatWorkSchedule(workHours: List<WorkHour>?): String {
        // A null or empty list shows a dash, one entry shows its name and times, and more entries
        // show the first one plus a count of the rest.
        return when {
            workHours.isNullOrEmpty() -> "-"
            workHours.size == 1 -> formatSingleWorkHour(workHours)
            else -> formatMultipleWorkHours(workHours)
        }
    }

    private fun formatMultipleWorkHours(workHours: List<WorkHour>): String {
        val firstWorkHour = workHours.first()
        // This is the number of entries after the first, so three work hours give 2, which is
        // passed as the last format argument.
        val morePrefix = workHours.size - 1
        val formattedWorkStart = DateUtils.formatTimeOnly(firstWorkHour.workStart)
        val formattedWorkEnd = DateUtils.formatTimeOnly(firstWorkHour.workEnd)
        return context.getString(
            R.string.formatter_multiple_work_hour,
            firstWorkHour.name,
            formattedWorkStart,
            formattedWorkEnd,
            morePrefix.toString()
        )
    }

    /**
     * Only the first element is read; formatWorkSchedule calls this only when the list has exactly
     * one entry.
     */
    private fun formatSingleWorkHour(workHours: List<WorkHour>): String {
        val firstWorkHour = workHours.first()
        val formattedWorkStart = DateUtils.formatTimeOnly(firstWorkHour.workStart)
        val formattedWorkEnd = DateUtils.formatTimeOnly(firstWorkHour.workEnd)

        return context.getString(
            R.string.formatter_work_hour,
            firstWorkHour.name,
            formattedWorkStart,
            formattedWorkEnd
        )
    }

    override fun bind(recyclerItem: RecyclerItem<StaffModel>) {
        this.staffModel = recyclerItem.model

        // The adapter sets isSelected when this row is the last one or is followed by a header, so
        // group ends get the smaller default inset and rows inside a group get the extra-large
        // inset.
        val paddingStartRes = if (isSelected) {
            R.dimen.spacing_default
        } else {
            R.dimen.spacing_xxlarge
        }

        val start = context.resources.getDimensionPixelSize(paddingStartRes)
        itemView.findViewById<View>(ViewIds.viewSeparator).setViewMargins(start = start)

        // Rows are drawn dimmed here; CheckableStaffViewHolder sets the alpha back to 1 after
        // calling super.bind.
        setContentAlpha(0.5f)

        val txtTitle = itemView.findViewById<TextView>(ViewIds.txtTitle)
        txtTitle.text = staffModel?.name

        val ivProfilePicture = itemView.findViewById<ImageView>(ViewIds.ivProfilePicture)
        val request = GlideWith.with(context)
            .loadUrl(staffModel?.avatar)
            .withCacheKey(staffModel?.name ?: "")
            .noTransition()
        request.into(ivProfilePicture)

        val txtSubtitle = itemView.findViewById<TextView>(ViewIds.txtSubtitle)
        txtSubtitle.text = formatWorkSchedule(staffModel?.organisationUsers)
    }

    /**
     * Sets the alpha of the title, subtitle and profile picture views
     */
    protected fun setContentAlpha(alpha: Float) {
        itemView.findViewById<TextView>(ViewIds.txtTitle).alpha = alpha
        itemView.findViewById<TextView>(ViewIds.txtSubtitle).alpha = alpha
        itemView.findViewById<ImageView>(ViewIds.ivProfilePicture).alpha = alpha
    }

}
