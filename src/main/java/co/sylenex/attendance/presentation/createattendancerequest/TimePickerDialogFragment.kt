/*
 * A dialog that lets the user pick a clock-in or clock-out time in 24-hour form and reports it to
 * the host through OnTimeSelectedListener. newInstance stores the title, starting date and flags
 * in the arguments. onViewCreated reads them in readArguments and then wires the views in
 * bindViews, and this order is needed because the setters change view visibility. An overnight
 * switch, visible only for clock-out, moves the chosen time to the next day on submit.
 */
package co.sylenex.attendance.presentation.createattendancerequest

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import co.sylenex.attendance.R
import kotlinx.android.synthetic.main.dialog_cico_timepicker.*
import java.util.Calendar
import java.util.Date

class TimePickerDialogFragment: DialogFragment() {
    /**
     * Delivered only if the hosting Context implements this interface; otherwise submit just
     * dismisses the dialog.
     */
    interface OnTimeSelectedListener {
        fun onTimeSelected(time: Date, isCheckIn: Boolean, isOvernight: Boolean)
    }

    private var title = ""
    /**
     * Holds the starting date from the arguments. Submit overwrites only its hour and minute, and
     * may add a day, so the seconds and the rest of the date are kept.
     */
    private var calendar = Calendar.getInstance()
    private var isClockIn = true
    private var isOvernight = false

    private var listener: OnTimeSelectedListener? = null

    companion object {
        fun newInstance(title: String, time: Date, isClockIn: Boolean, isOvernight: Boolean): TimePickerDialogFragment {
            val f = TimePickerDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putSerializable("date", time)
            args.putBoolean("is_clock_in", isClockIn)
            args.putBoolean("is_overnight", isOvernight)
            f.arguments = args
            return f
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnTimeSelectedListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title bar is removed only if the dialog already exists at this point.
        val d = dialog
        if (d != null) {
            d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_cico_timepicker, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val d = dialog
        d?.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_card_rounded))

        readArguments()
        bindViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The hour and minute properties exist from API 23; older devices use the deprecated
     * currentHour and currentMinute.
     */
    private val selectedHour: Int get() {
        return if (Build.VERSION.SDK_INT < 23) tpClock.currentHour else tpClock.hour
    }

    private val selectedMinute: Int get() {
        return if (Build.VERSION.SDK_INT < 23) tpClock.currentMinute else tpClock.minute
    }

    private fun bindViews() {
        txtTitle.text = title

        // Set again after readArguments, because setOvernight on its own shows this label even for
        // a clock-in.
        txtIsOvernight.visibility = if (!isClockIn && isOvernight) View.VISIBLE else View.GONE

        swOvernight.isChecked = isOvernight

        tpClock.setIs24HourView(true)
        setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))

        swOvernight.setOnCheckedChangeListener { _, isChecked ->
            setOvernight(isChecked)
        }

        txtSubmit.setOnClickListener {
            // The day is added before the hour and minute are set. For example, with a start of
            // day D 17:00, a clock-out with overnight on and a pick of 02:30 gives D+1 02:30; with
            // overnight off it gives D 02:30.
            if (!isClockIn && isOvernight) {
                calendar.add(Calendar.DATE, 1)
            }
            calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
            calendar.set(Calendar.MINUTE, selectedMinute)
            listener?.onTimeSelected(calendar.time, isClockIn, isOvernight)
            dismiss()
        }

    }

    private fun readArguments() {
        title = arguments?.getString("title") ?: ""
        // Missing arguments default to clock-out with overnight off, and a missing date defaults
        // to now.
        setClockIn(arguments?.getBoolean("is_clock_in") ?: false)
        setOvernight(arguments?.getBoolean("is_overnight") ?: false)
        val clockIn = (arguments?.getSerializable("date") ?: Date()) as Date
        calendar.time = clockIn
    }

    private fun setClockIn(isClockIn: Boolean) {
        this.isClockIn = isClockIn
        // For a clock-in the overnight switch and its label are hidden, so overnight can only be
        // toggled for a clock-out.
        val visibility = if (this.isClockIn) View.GONE else View.VISIBLE
        swOvernight.visibility = visibility
        txtLabelNextDay.visibility = visibility
    }

    private fun setOvernight(isOvernight: Boolean) {
        this.isOvernight = isOvernight
        txtIsOvernight.visibility = if (this.isOvernight) View.VISIBLE else View.GONE
    }

    private fun setTime(hour: Int, minute: Int) {
        if (Build.VERSION.SDK_INT < 23) {
            tpClock.currentHour = hour
            tpClock.currentMinute = minute
        } else {
            tpClock.hour = hour
            tpClock.minute = minute
        }
    }

}
