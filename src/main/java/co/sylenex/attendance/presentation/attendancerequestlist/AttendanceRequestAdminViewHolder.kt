/*
 * Binds one attendance request to an admin list row: the requester's avatar and name, a clock
 * label, a colored status, the request date and, unless the request is pending, the review date.
 * Every field is read from model.item, which may be null, so each read goes through safe calls. A
 * tap hands that same item to the listener. Both dates pass through formatDate, which reads server
 * timestamps in one fixed pattern.
 */
package co.sylenex.attendance.presentation.attendancerequestlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.dashIfEmpty
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.util.glide.GlideWith
import co.sylenex.attendance.util.ui.recyclerview.ModelViewHolder
import co.sylenex.attendance.util.ui.recyclerview.RecyclerItem

class AttendanceRequestAdminViewHolder(
    itemView: View,
    val listener: AttendanceRequestAdminClickListener
) : ModelViewHolder<RecyclerItem<AttendanceRequest>>(itemView) {

    override fun bind(model: RecyclerItem<AttendanceRequest>) {
        val attendanceItem = model.item
        // The avatar is loaded straight into the row's picture view, with the user's name (an
        // empty string when null) passed as the cache key.
        val imageRequestBuilder = co.sylenex.attendance.util.glide.GlideWith.with(itemView)
            .loadUrl(attendanceItem?.user?.avatar)
            .withCacheKey(attendanceItem?.user?.name.orEmpty())
            .noTransition()
        imageRequestBuilder.into(itemView.findViewById<ImageView>(ViewIds.ivUserPicture))
        itemView.findViewById<TextView>(ViewIds.txtUserName).text =
            attendanceItem?.user?.name.dashIfEmpty()
        itemView.findViewById<TextView>(ViewIds.txtClockName).text = itemView.context.getString(
            when {
                // One label is shown when either time is null or empty. Which one depends on
                // clockIn being non-empty.
                attendanceItem?.clockIn.isNullOrEmpty()
                        || attendanceItem?.clockOut.isNullOrEmpty() -> {
                    // Traced: clockIn set and clockOut empty gives label_clock_in, both empty
                    // gives label_clock_out, and only both set reaches the combined label.
                    if (!attendanceItem?.clockIn.isNullOrEmpty()) R.string.label_clock_in else R.string.label_clock_out
                }
                else -> R.string.label_clock_in_clock_out
            }
        )
        // Each branch sets the text color next to its label, so a holder bound again never keeps
        // the previous status color. Any status other than "pending" or "accept", null included,
        // shows as rejected.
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
        // The request time keeps day, month, year, hours and minutes, while the review date below
        // keeps only day and month.
        itemView.findViewById<TextView>(ViewIds.txtRequestDate).text = formatDate(
            attendanceItem?.requestAt,
            "dd MMM yyyy, HH:mm"
        )
        itemView.findViewById<TextView>(ViewIds.txtReviewDate).apply {
            // Both branches set visibility, so a holder bound again after a pending item shows its
            // review date.
            if (attendanceItem?.status == "pending") visibility = View.GONE
            else {
                text = formatDate(attendanceItem?.reviewAt, "dd MMM")
                visibility = View.VISIBLE
            }
        }

        // The click listener is replaced on every bind and captures this item; when the item is
        // null a tap does nothing.
        itemView.setOnClickListener {
            attendanceItem?.let {
                listener.onRequestClick(it)
            }
        }
    }

    /**
     * Reads the input with a fixed pattern in which Z is a quoted literal, not a parsed zone, and
     * rewrites it in the given output pattern. The result is nullable.
     */
    private fun formatDate(date: String?, format: String): String? {
        return DateUtils.convertDateFormat(date, "yyyy-MM-dd'T'HH:mm:ss'Z'", format)
    }

    /**
     * The factory passes an AttendanceRequestAdapter.ItemEventListener here, so that type must be
     * a subtype of this interface.
     */
    interface AttendanceRequestAdminClickListener {
        fun onRequestClick(requestItem: AttendanceRequest)
    }
}
