package co.sylenex.attendance.presentation.staffactivities

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.data.dto.StaffActivity
import co.sylenex.attendance.util.glide.GlideWith

/**
 * One item_staff_schedule row: avatar, name, work hour, clock time and the overnight mark. Shared by
 * the absent staff and staff activities lists.
 */
class StaffActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: StaffActivity, onClick: () -> Unit) {
        GlideWith.with(itemView)
            .load(data.avatar)
            .withCacheKey(data.name)
            .noTransition()
            .into(itemView.findViewById<ImageView>(ViewIds.ivProfilePicture))
        itemView.findViewById<TextView>(ViewIds.txtName).text = data.name
        itemView.findViewById<TextView>(ViewIds.txtOfficeHour).text = formatWorkHour(data)
        itemView.findViewById<TextView>(ViewIds.txtClockTime).apply {
            // Visibility is set on every bind because holders are recycled.
            visibility = if (data.clockTime.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = DateUtils.formatTime(data.clockTime)
            setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (data.isInClockRange) R.color.blackDefault else R.color.colorAttendanceInvalid
                )
            )
        }
        // A clock on a later date than the schedule is an overnight clock.
        itemView.findViewById<TextView>(ViewIds.txtOvernight).visibility =
            if (!data.clockTime.isNullOrEmpty() &&
                DateUtils.parseDate(data.scheduleDate, "yyyy-MM-dd")?.let { DateUtils.parseDate(data.clockTime, "yyyy-MM-dd")?.after(it) } == true
            ) View.VISIBLE else View.GONE
        itemView.setOnClickListener { onClick() }
    }

    /**
     * Name with the start and end times when both are known; otherwise the name alone, or empty.
     */
    private fun formatWorkHour(data: StaffActivity): String {
        val start = data.attendanceOfficeHourWorkStart
        val end = data.attendanceOfficeHourWorkEnd
        return if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
            itemView.context.getString(
                R.string.formatter_work_hour,
                data.attendanceOfficeHourName,
                DateUtils.formatTimeOnly(start),
                DateUtils.formatTimeOnly(end)
            )
        } else {
            data.attendanceOfficeHourName.orEmpty()
        }
    }
}
