/*
 * Binds one attendance request to a staff list row: the office hour name, a clock label, a colored
 * status, the request date and, for non-pending requests, the review date. It follows the admin
 * row's rules field for field but shows no avatar or user name. All reads go through the nullable
 * model.item, and a tap passes that item to the listener.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

class AttendanceRequestStaffViewHolder(
    itemView: View,
    val listener: AttendanceRequestStaffClickListener
) : ModelViewHolder<RecyclerItem<AttendanceRequest>>(itemView) {

    override fun bind(model: RecyclerItem<AttendanceRequest>) {
        val attendanceItem = model.item
        // officeHourName is assigned as is, so a null item or null name leaves the text empty.
        itemView.findViewById<TextView>(ViewIds.txtWorkHourName).text = attendanceItem?.officeHourName
        itemView.findViewById<TextView>(ViewIds.txtClockName).text = itemView.context.getString(
            when {
                // The same rule as the admin row: a missing time on either side gives a single
                // label chosen by clockIn being non-empty.
                attendanceItem?.clockIn.isNullOrEmpty()
                        || attendanceItem?.clockOut.isNullOrEmpty() -> {
                    // Traced: clockIn set and clockOut missing gives label_clock_in, neither set
                    // gives label_clock_out, and only both set gives the combined label.
                    if (!attendanceItem?.clockIn.isNullOrEmpty()) R.string.label_clock_in else R.string.label_clock_out
                }
                else -> R.string.label_clock_in_clock_out
            }
        )
        // The color is set in the same branch as its label, so a holder bound again never keeps an
        // old color. "pending" is black, "accept" is grey, and every other value, null included,
        // gets the rejected color and label.
        itemView.findViewById<TextView>(ViewIds.txtStatus).apply {
            text = itemView.context.getString(
                when (attendanceItem?.status) {
                    "pending" -> {
                        setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.blackDefault
                            )
                        )
                        R.string.label_status_pending
                    }
                    "accept" -> {
                        setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.greyDefault
                            )
                        )
                        R.string.label_status_approved
                    }
                    else -> {
                        setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.colorStatusRejected
                            )
                        )
                        R.string.label_status_rejected
                    }
                }
            )
        }
        itemView.findViewById<TextView>(ViewIds.txtRequestDate).text = formatDate(
            attendanceItem?.requestAt,
            "dd MMM yyyy, HH:mm"
        )
        // Visibility is set in both branches so that a holder bound again after a pending item
        // shows its review date.
        itemView.findViewById<TextView>(ViewIds.txtReviewDate).apply {
            if (attendanceItem?.status == "pending") visibility = View.GONE
            else {
                text = formatDate(attendanceItem?.reviewAt, "dd MMM")
                visibility = View.VISIBLE
            }
        }

        // The listener is replaced on every bind and captures the current item, so a null item
        // makes the tap a no-op.
        itemView.setOnClickListener {
            attendanceItem?.let {
                listener.onRequestClick(it)
            }
        }
    }

    /**
     * Reads the timestamp with Z as a quoted literal rather than a zone and rewrites it in the
     * requested output pattern. The result is nullable.
     */
    private fun formatDate(date: String?, format: String): String? {
        return DateUtils.convertDateFormat(date, "yyyy-MM-dd'T'HH:mm:ss'Z'", format)
    }

    /**
     * The factory supplies an AttendanceRequestAdapter.ItemEventListener here, so that type must
     * extend this interface.
     */
    interface AttendanceRequestStaffClickListener {
        fun onRequestClick(requestItem: AttendanceRequest)
    }
}
