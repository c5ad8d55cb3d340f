/*
 * Compound view that inflates a shift card and fills it from a WorkShift, falling back to today's
 * date and a no-hours message when data is missing. Callers wire the clock-in and clock-out
 * buttons through nullable lambdas, and passing null removes that button's click listener. Each
 * setShiftData call rewrites all three text fields from the given shift, so the view can be
 * rebound at any time.
 */
package co.sylenex.attendance.util.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.dashIfEmpty
import co.sylenex.attendance.data.dto.WorkShift
import java.util.Date

class ShiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = View.inflate(context, R.layout.view_shift, null)
        addView(inflater)
    }

    /**
     * Converts the stored "yyyy-MM-dd" date to weekday, day, short month and year. A null shift
     * passes a null date, and setShiftData covers a null result with today's date.
     */
    private fun formatShiftDate(shift: WorkShift?): String? {
        return DateUtils.convertDateFormat(shift?.scheduleDate, "yyyy-MM-dd", "EEE, dd MMM yyyy")
    }

    private fun getTodayDate(): String {
        return DateUtils.formatDate(Date(), "EEE, dd MMM yyyy")
    }

    /**
     * A null action sets a null listener, so an earlier lambda does not stay wired to the button.
     */
    fun setClockInAction(action: (() -> Unit)?) {
        findViewById<Button>(ViewIds.btnClockIn).setOnClickListener(
            if (action != null) OnClickListener {
                action.invoke()
            } else null
        )
    }

    fun setClockOutAction(action: (() -> Unit)?) {
        findViewById<Button>(ViewIds.btnClockOut).setOnClickListener(
            if (action != null) OnClickListener {
                action.invoke()
            } else null
        )
    }

    fun setShiftData(workShift: WorkShift?) {
        findViewById<TextView>(ViewIds.txtScheduleName).text =
            workShift?.shiftName.dashIfEmpty()

        // Today's date is shown, in the same pattern, whenever the shift's date cannot be
        // formatted.
        findViewById<TextView>(ViewIds.txtTodayDate).text =
            formatShiftDate(workShift)
                ?: getTodayDate()

        val txtScheduleTime = findViewById<TextView>(ViewIds.txtScheduleTime)
        // The error text appears only when both ends are blank; if one end is present, the other
        // is still passed to formatTimeOnly.
        if (workShift?.workStart.isNullOrBlank() && workShift?.workEnd.isNullOrBlank()) {
            txtScheduleTime.text = context.getString(R.string.error_no_work_hour)
            return
        }
        val timeString = context.getString(R.string.formatter_split_dash,
            DateUtils.formatTimeOnly(workShift?.workStart),
            DateUtils.formatTimeOnly(workShift?.workEnd ?: null)
        )
        txtScheduleTime.text = timeString
    }
}
