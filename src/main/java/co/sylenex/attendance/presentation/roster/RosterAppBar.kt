/*
 * App bar for the roster screen. It shows the schedule name, the month and year of the selected
 * date, and a seven-column strip covering that date's Monday-to-Sunday week. Setting date rebuilds
 * the strip and marks the selected day. Icon, schedule and day taps are forwarded to the listener
 * set through setAppBarListener, and they are ignored until one is set. The loading text is
 * replaced by the schedule row once both schedule and date are set.
 */
package co.sylenex.attendance.presentation.roster

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import co.sylenex.attendance.R
import co.sylenex.attendance.common.DateUtils
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.view_roster_appbar.view.*
import java.util.Calendar
import java.util.Date

class RosterAppBar @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttributeSet: Int = 0
) : AppBarLayout(context, attributeSet, defStyleAttributeSet), View.OnClickListener, WeekDateAdapter.DateClickListener {

    private var listener: RosterAppBarListener? = null
    private var weekDateAdapter: WeekDateAdapter? = null

    var schedule: String? = null
        set(newSchedule) {
            field = newSchedule
            txtScheduleName.text = newSchedule
            updateVisibility()
        }

    /**
     * A null date updates the period text but leaves the week strip as it was.
     */
    var date: Date? = null
        set(newDate) {
            field = newDate
            val scheduleDate = DateUtils.formatDate(newDate, "MMMM yyyy")
            txtSchedulePeriod.text = scheduleDate
            if (newDate != null) populateWeek(newDate)
            updateVisibility()
        }

    init {
        // Inflation must come first because the synthetic view references used below resolve
        // against the inflated layout. The week adapter must exist before any date is set.
        View.inflate(context, R.layout.view_roster_appbar, this)
        bindClickListeners()
        setupWeekView()
    }

    private fun bindClickListeners() {
        ivCalendar.setOnClickListener(this)
        ivScheduleList.setOnClickListener(this)
        linSchedule.setOnClickListener(this)
    }

    private fun setupWeekView() {
        weekDateAdapter = WeekDateAdapter(this)
        rvWeekDate.layoutManager = GridLayoutManager(context, 7)
        rvWeekDate.adapter = weekDateAdapter
    }

    /**
     * Only ever switches to the loaded state. Clearing schedule or date later does not bring the
     * loading text back.
     */
    private fun updateVisibility() {
        if (!this.schedule.isNullOrBlank() && this.date != null) {
            linSchedule.visibility = View.VISIBLE
            txtLoading.visibility = View.GONE
        }
    }

    /**
     * Builds seven consecutive days starting from that week's Monday. For example, a Wednesday
     * gives the Monday two days before it through the Sunday four days after it.
     */
    private fun populateWeek(date: Date) {
        val dates = mutableListOf<Date>()
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.MONDAY
        cal.time = date

        // Weeks start on Monday, so a Sunday belongs to the week before
        if (cal[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
            cal.add(Calendar.DAY_OF_WEEK, -1)
        }
        cal[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

        dates.add(cal.time)
        for (x in 1..6) {
            cal.add(Calendar.DAY_OF_MONTH, 1)
            dates.add(cal.time)
        }

        // Each entry keeps the input's time of day, so the input matches its own weekday entry.
        // Its index, 0 for Monday up to 6 for Sunday, is passed as the selected position.
        val position = dates.indexOf(date)
        weekDateAdapter?.setDates(dates, position)
    }

    /**
     * Only reports the tapped day. The bar's own date stays unchanged until a caller sets it.
     */
    override fun onDateClick(date: Date) {
        listener?.onDatePicked(date)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivCalendar -> listener?.onCalendarClick()
            R.id.ivScheduleList -> listener?.onScheduleListClick()
            R.id.linSchedule -> listener?.onScheduleClick()
        }
    }

    fun setAppBarListener(listener: RosterAppBarListener) {
        this.listener = listener
    }

    interface RosterAppBarListener {
        fun onCalendarClick()
        fun onScheduleListClick()
        fun onScheduleClick()
        fun onDatePicked(date: Date)
    }

}
