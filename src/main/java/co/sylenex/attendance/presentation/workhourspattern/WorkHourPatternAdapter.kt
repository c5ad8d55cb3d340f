/*
 * Renders work-hour pattern forms in a RecyclerView, optionally preceded by one header row that
 * shows the pattern count and opens a 1–30 total-days picker. With the header shown, each row's
 * list index is its adapter position minus one (headerOffset). Taps reach AdapterListener as list
 * indices, not adapter positions; the owner applies the choice by calling updatePattern or by
 * replacing the adapter. addPatterns and removePatterns replace the patterns list wholesale, while
 * updatePattern mutates an existing form in place.
 */
package co.sylenex.attendance.presentation.workhourspattern

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.data.dto.WorkHourPatternForm
import co.sylenex.attendance.model.WorkHour

/**
 * patterns is public and mutable so the owning activity can read the edited list when the user
 * applies.
 */
class WorkHourPatternAdapter(
    var patterns: List<WorkHourPatternForm>,
    private val hasHeader: Boolean,
    private val listener: AdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    private const val VIEW_TYPE_HEADER = 0
    private const val VIEW_TYPE_ITEM = 1
  }

  override fun getItemCount(): Int {
    // With a header, three patterns give four rows.
    return patterns.size + headerOffset()
  }

  private fun headerOffset() = if (hasHeader) 1 else 0

  override fun getItemViewType(position: Int): Int {
    return if (hasHeader && position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
  }

  /**
   * Copies into a new list and reassigns it, so the caller's list is left unchanged; the full
   * refresh also updates the header's total.
   */
  fun addPatterns(newPatterns: List<WorkHourPatternForm>) {
    val patterns = this.patterns.toMutableList().apply {
      addAll(newPatterns)
    }
    this.patterns = patterns
    notifyDataSetChanged()
  }

  /**
   * dropLast with a count larger than the size yields an empty list, and a negative count throws
   * IllegalArgumentException.
   */
  fun removePatterns(count: Int) {
    this.patterns = this.patterns.dropLast(count)
    notifyDataSetChanged()
  }

  /**
   * Takes a list index and returns null when it is out of range.
   */
  fun getPatternId(position: Int): Long? {
    return patterns.getOrNull(position)?.attendanceOfficeHourId
  }

  /**
   * position is a list index and throws when out of range. A null id or name falls back to 0 or an
   * empty string. The form is changed in place, so every holder of the same instance sees the
   * edit.
   */
  fun updatePattern(position: Int, workHour: WorkHour) {
    patterns[position].apply {
      attendanceOfficeHourId = workHour.id ?: 0L
      workHourName = workHour.name ?: ""
      holiday = workHour.holiday
    }
    notifyItemChanged(position + headerOffset())
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (getItemViewType(position) == VIEW_TYPE_HEADER) {
      (holder as HeaderViewHolder).bind()
      return
    }
    (holder as PatternViewHolder).bind(patterns[position - headerOffset()])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return if (viewType == VIEW_TYPE_HEADER) {
      inflater.inflate(R.layout.item_work_hours_pattern_header, parent, false).let {
        HeaderViewHolder(it)
      }
    } else {
      inflater.inflate(R.layout.item_work_hours_pattern, parent, false).let {
        PatternViewHolder(it)
      }
    }
  }

  inner class PatternViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(workHourPattern: WorkHourPatternForm) {
      itemView.findViewById<TextView>(ViewIds.txtPatternName).text = workHourPattern.name
      itemView.findViewById<TextView>(ViewIds.txtWorkHourName).text = workHourPattern.workHourName
      itemView.setOnClickListener {
        // Converts back to a list index: with a header, row 3 reports index 2.
        listener.onPatternSelected(adapterPosition - headerOffset())
      }
    }

  }

  inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind() {
      // The header total is the number of pattern rows, which is the current day count.
      itemView.findViewById<TextView>(ViewIds.txvTotal).text = itemView.context
          .getString(R.string.formatter_schedule_workdays_total, patterns.size)
      itemView.setOnClickListener {
        val dialog = AlertDialog.Builder(itemView.context).apply {
          setTitle(R.string.label_select_total_days)
          val totalDays = mutableListOf<String>().apply {
            (1..30).forEach {
              add(itemView.context.getString(R.string.formatter_schedule_workdays_total, it))
            }
          }.toTypedArray()
          // Preselects the entry for the current count (index size - 1, so 5 patterns checks the
          // fifth entry) and reports the chosen index + 1 as the new total.
          setSingleChoiceItems(totalDays, patterns.size - 1) { dialog, which ->
            listener.onTotalDaysChanged(which + 1)
            dialog.cancel()
          }
          setNegativeButton(R.string.action_cancel, TotalDaysCancelListener)
        }.create()
        dialog.overrideButtonColors(negative = R.color.greyDefault)
        dialog.show()
      }
    }

  }

  interface AdapterListener {
    fun onPatternSelected(position: Int)
    fun onTotalDaysChanged(total: Int)
  }

}
