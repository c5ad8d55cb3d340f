/*
 * Binds one staff attendance entry to a list row: the avatar loaded through GlideWith, the name,
 * the office hour with its working times, the clock time colored by validity and an overnight
 * label. A tap is routed through ItemClickListener to the OnStaffItemClickListener passed in at
 * construction. When an item's data is null, bind changes nothing.
 */
package co.sylenex.attendance.presentation.staffattendancelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.R
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.data.dto.ClockWithUser
import co.sylenex.attendance.util.glide.GlideWith
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

class StaffAttendanceItemViewHolder(
    itemView: View,
    val listener: OnStaffItemClickListener
) : ModelViewHolder<RecyclerItem<ClockWithUser>>(itemView) {

    /**
     * Implemented by the list's owner; it receives the values a tapped row carries, any of which
     * may be null.
     */
    interface OnStaffItemClickListener {
        fun onItemClicked(userId: Long?, scheduleDate: String?, workHour: String?, clockTime: String?)
    }

    /**
     * Overnight means the clock date is later than the schedule date, also across a year's end:
     * a schedule on 31 December and a clock on 1 January gives true.
     */
    private fun isOvernight(scheduleDate: String?, clockTime: String?): Boolean =
         DateUtils.parseDate(scheduleDate, "yyyy-MM-dd")?.let { DateUtils.parseDate(clockTime, "yyyy-MM-dd")?.after(it) } == true

    private fun formatDate(date: String?): String {
        return DateUtils.formatTimeOnly(date).orEmpty()
    }

    private fun formatWorkHour(
        officeHourName: String?,
        workStart: String?,
        workEnd: String?
    ): String {
        // Both times must be non-empty to use the formatter. For example, Morning with 08:00 and
        // 17:00 goes through R.string.formatter_work_hour, while a missing end gives just the
        // name, or an empty string if the name is null too.
        return if (!workStart.isNullOrEmpty() && !workEnd.isNullOrEmpty()) {
            itemView.context.getString(
                R.string.formatter_work_hour, officeHourName, formatDate(workStart),
                formatDate(workEnd)
            )
        } else {
            officeHourName ?: ""
        }
    }

    /**
     * The staff name is passed as the cache key for the loaded avatar.
     */
    private fun loadProfilePicture(avatarUrl: String?, name: String) {
        GlideWith
            .with(itemView)
            .load(avatarUrl)
            .withCacheKey(name)
            .noTransition()
            .into(itemView.findViewById<ImageView>(ViewIds.ivProfilePicture))
    }


    override fun bind(model: RecyclerItem<ClockWithUser>) {
        model.data?.let { item ->
            loadProfilePicture(item.avatar, item.name ?: "")
            itemView.findViewById<TextView>(ViewIds.txtName).text = item.name
            itemView.findViewById<TextView>(ViewIds.txtOfficeHour).text = formatWorkHour(
                item.attendanceOfficeHourName,
                item.attendanceOfficeHourWorkStart,
                item.attendanceOfficeHourWorkEnd
            )
            itemView.findViewById<TextView>(ViewIds.txtClockTime).apply {
                // The clock time is hidden only when it is absent. It is drawn in the default
                // black when isValidClockTime holds and in the invalid color otherwise.
                visibility = if (item.clockTime.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = DateUtils.formatTime(item.clockTime)
                setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        if (item.isValidClockTime()) R.color.blackDefault else R.color.colorAttendanceInvalid
                    )
                )
            }
            itemView.findViewById<TextView>(ViewIds.txtOvernight).apply {
                visibility =
                    if (isOvernight(item.scheduleDate, item.clockTime)) View.VISIBLE
                    else View.GONE
            }

            // The same work-hour text shown in the row is handed to the click listener, so the
            // receiver does not need to rebuild it.
            val workHour = formatWorkHour(
                item.attendanceOfficeHourName,
                item.attendanceOfficeHourWorkStart,
                item.attendanceOfficeHourWorkEnd
            )
            // A new listener is set on each bind, so a recycled view reports the item it currently
            // shows.
            itemView.setOnClickListener(
                ItemClickListener(
                    item,
                    workHour,
                    this
                )
            )
        }
    }
}
