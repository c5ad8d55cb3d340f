/*
 * Adapts a list of ScheduleOfficeHour entries into single-choice radio rows, each showing a
 * schedule name and its start and end times, while tracking one selected index. The constructor
 * checks the requested selection and falls back to the first non-holiday entry. Tapping a row
 * selects it and refreshes every row so that only one radio stays checked. Holiday rows are dimmed
 * and show a dash instead of times, and they cannot become the selection.
 */
package co.sylenex.attendance.presentation.createattendancerequest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.common.DateUtils.convertDateFormat
import co.sylenex.attendance.data.dto.ScheduleOfficeHour

class WorkHourAdapter(
    context: Context,
    selectedPosition: Int,
    workHourList: List<ScheduleOfficeHour>
) : ArrayAdapter<ScheduleOfficeHour>(context, 0, workHourList) {
    /**
     * Overwritten in init; holds -1 when no entry is selectable.
     */
    private var selectedPosition = 0

    init {
      var  selectedPos = selectedPosition

        // Fall back to the first selectable (non-holiday) work hour, or -1 if there is none
        val workHour = workHourList.getOrNull(selectedPos)?.workHour
        if (workHour == null || workHour.holiday) {
            // Entries whose workHour is null are skipped, because null == false is false. For
            // example, [holiday, normal] with a requested position of 0 becomes 1, and an
            // all-holiday list gives -1.
            selectedPos = workHourList.indexOfFirst { it.workHour?.holiday == false }
        }

        this.selectedPosition = selectedPos
    }

    /**
     * Reformats an API timestamp string in the yyyy-MM-dd'T'HH:mm:ss'Z' pattern into hour:minute
     * text for display.
     */
    private fun String?.formatTime(): String? = convertDateFormat(
        this,
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "HH:mm"
    )

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * A holiday position leaves the selection unchanged, but a row with no workHour can still be
     * selected.
     */
    fun setSelectedPosition(position: Int) {
        getItem(position)?.workHour?.let {
            if (it.holiday) return
        }

        selectedPosition = position
    }

    private fun selectAndRefresh(position: Int) {
        setSelectedPosition(position)
        // Rebinds all rows so the previously checked radio is cleared.
        notifyDataSetChanged()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is passed in.
        val holder: View = view ?: LayoutInflater.from(context).inflate(R.layout.item_radio_1, null)

        getItem(position)?.let {
            val ohr = it.workHour
            val title = holder.findViewById<View>(R.id.txtTitle) as TextView
            val description = holder.findViewById<View>(R.id.txtSubtitle) as TextView
            val radioButton = holder.findViewById<View>(R.id.rbItem) as RadioButton

            val isHoliday = ohr?.holiday == true
            holder.isClickable = !isHoliday
            // Recomputed on every bind because a recycled row may carry another row's checked
            // state.
            radioButton.isChecked = position == selectedPosition

            // Uses the schedule's own name when the work hour has none.
            val workHourName = ohr?.name ?: it.name

            title.text = workHourName

            val overnight = ohr?.overnight == true
            val workStartText = it.workStart.formatTime()
            val workEndText = it.workEnd.formatTime()
            description.visibility = View.VISIBLE
            // Holidays show "-", and overnight shifts use a separate format string that marks the
            // end time as next-day.
            description.text = when {
                isHoliday -> "-"
                overnight ->
                    context.getString(R.string.formatter_split_dash_with_overnight, workStartText, workEndText)
                else ->  context.getString(R.string.formatter_split_dash, workStartText, workEndText)
            }

            val tintOpacity = if (isHoliday) 0.5f else 1.0f
            title.alpha = tintOpacity
            description.alpha = tintOpacity

            // The listener captures this row's position, so it is rebound each time the row is
            // reused.
            holder.setOnClickListener { selectAndRefresh(position) }
        }

        return holder
    }
}
