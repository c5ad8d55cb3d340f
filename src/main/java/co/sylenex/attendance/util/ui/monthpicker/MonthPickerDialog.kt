/*
 * Builds a month-and-year picker dialog in code: a year header with back and forward steppers, and
 * twelve month buttons, three to a row. The setters fill in the starting month, year, locale,
 * highlight colour and button options, and must be called before show. show works on local copies
 * of the month and year, so cancelling leaves them unchanged. Only the positive button writes them
 * back and calls the listener with a 1-based month, the first and last day, the year and the full
 * month name.
 */
package co.sylenex.attendance.util.ui.monthpicker

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * Dialog to pick a month of a year: the year with buttons to step back and forth, and the twelve
 * months below it. The positive button reports the picked month to the listener.
 */
class MonthPickerDialog(private val context: Context) {

    private var locale: Locale = Locale.getDefault()
    /**
     * A colour resource id; 0 means none was set, and the picked month then uses the default
     * black.
     */
    @ColorRes
    private var selectedColor: Int = 0
    /**
     * Zero-based, as Calendar.MONTH.
     */
    private var selectedMonth: Int = Calendar.getInstance().get(Calendar.MONTH)
    private var year: Int = Calendar.getInstance().get(Calendar.YEAR)
    private var listener: DateMonthDialogListener? = null
    private var positiveText: String? = null
    /**
     * Applied to the negative button once the dialog is showing.
     */
    private var negativeVisibility: Int = View.VISIBLE

    fun setLocale(locale: Locale) {
        this.locale = locale
    }

    fun setSelectedColor(@ColorRes color: Int) {
        selectedColor = color
    }

    fun setSelectedMonth(month: Int) {
        selectedMonth = month
    }

    fun setYear(year: Int) {
        this.year = year
    }

    fun setDateMonthDialogListener(listener: DateMonthDialogListener) {
        this.listener = listener
    }

    fun setPositiveText(text: String) {
        positiveText = text
    }

    fun setNegativeVisibility(visibility: Int) {
        negativeVisibility = visibility
    }

    fun show() {
        // Working copies changed by taps; they reach selectedMonth and year only through the
        // positive button.
        var pickedMonth = selectedMonth
        var pickedYear = year
        val shortMonths = DateFormatSymbols(locale).shortMonths
        val defaultColor = ContextCompat.getColor(context, R.color.blackDefault)
        val highlightColor = if (selectedColor != 0) ContextCompat.getColor(context, selectedColor) else defaultColor
        // 16dp in pixels, e.g. 48px at density 3.
        val padding = (16 * context.resources.displayMetrics.density).toInt()

        val yearLabel = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            setTypeface(typeface, Typeface.BOLD)
            text = pickedYear.toString()
        }
        // shortMonths can hold a thirteenth, empty entry for Gregorian calendars, so only the
        // first twelve become buttons. Each index matches the zero-based Calendar month.
        val monthViews = shortMonths.take(12).mapIndexed { index, name ->
            TextView(context).apply {
                gravity = Gravity.CENTER
                text = name
                setPadding(padding, padding, padding, padding)
            }
        }
        // Highlights only the button whose index equals pickedMonth; it runs once while building
        // and again after each tap.
        val refreshMonths = {
            monthViews.forEachIndexed { index, view ->
                view.setTextColor(if (index == pickedMonth) highlightColor else defaultColor)
                view.setTypeface(null, if (index == pickedMonth) Typeface.BOLD else Typeface.NORMAL)
            }
        }
        monthViews.forEachIndexed { index, view ->
            view.setOnClickListener {
                pickedMonth = index
                refreshMonths()
            }
        }
        refreshMonths()

        val header = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(TextView(context).apply {
                text = "<"
                setPadding(padding, padding, padding, padding)
                // Each stepper changes the year by one and updates only the label; the picked
                // month stays as it is.
                setOnClickListener { yearLabel.text = (--pickedYear).toString() }
            })
            addView(yearLabel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context).apply {
                text = ">"
                setPadding(padding, padding, padding, padding)
                setOnClickListener { yearLabel.text = (++pickedYear).toString() }
            })
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
            addView(header)
            // Three months a row
            monthViews.chunked(3).forEach { row ->
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    row.forEach { addView(it, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)) }
                })
            }
        }

        val dialog = AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(positiveText ?: context.getString(android.R.string.ok)) { _, _ ->
                selectedMonth = pickedMonth
                year = pickedYear
                // clear() drops the current time fields, so the calendar is exactly day 1 of the
                // picked month. For February 2024 (index 1), getActualMaximum gives 29.
                val calendar = Calendar.getInstance().apply {
                    clear()
                    set(pickedYear, pickedMonth, 1)
                }
                // The label uses the full month names, while the buttons show the short ones.
                listener?.onDateMonthSelected(
                    pickedMonth + 1,
                    1,
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                    pickedYear,
                    DateFormatSymbols(locale).months[pickedMonth]
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The dialog's buttons exist only once it is shown, so the negative button's visibility is
        // set in the show listener.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.visibility = negativeVisibility
        }
        dialog.show()
    }
}
