/*
 * Forwards a tap on a staff attendance row to the holder's listener, passing the row's user id,
 * schedule date, preformatted work hour and clock time.
 */
package co.sylenex.attendance.presentation.staffattendancelist

import android.view.View
import co.sylenex.attendance.data.dto.ClockWithUser

internal class ItemClickListener(
    private val clockWithUser: ClockWithUser,
    private val workHour: String?,
    private val holder: StaffAttendanceItemViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener.onItemClicked(
            clockWithUser.userId,
            clockWithUser.scheduleDate,
            workHour,
            clockWithUser.clockTime
        )
    }

}
