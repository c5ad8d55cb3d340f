/*
 * Edits a list of work-hour patterns received through intent extras and returns the edited list as
 * the activity result. readExtras must run before any adapter is built, because createAdapter
 * reads definedPattern and shift. initViews then asks the presenter for work hours, and the first
 * non-empty delivery to showWorkHours creates the adapter. Tapping a row opens a shift picker
 * built from the loaded work hours. Changing the total days rebuilds the adapter from
 * definedPattern, then adds or drops patterns.
 */
package co.sylenex.attendance.presentation.workhourspattern

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.base.presentation.BaseProcessMvpActivity
import co.sylenex.attendance.base.presentation.EmptyEnum
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.data.dto.WorkHourPatternForm
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.presentation.createworkhours.CreateWorkHoursActivity

import dagger.android.AndroidInjection

import kotlin.math.abs

class WorkHoursPatternActivity :
    BaseProcessMvpActivity<WorkHoursPatternPresenterContract, WorkHoursPatternView, EmptyEnum>(),
    WorkHoursPatternView, WorkHourPatternAdapter.AdapterListener {

  companion object {
    /**
     * setupApplyButton writes its result under a literal that must stay equal to this key.
     */
    private const val EXTRA_PATTERN = "patterns"
    private const val EXTRA_HAS_HEADER = "shift"

    fun newIntent(
        context: Context,
        hasHeader: Boolean,
        workPatterns: List<WorkHourPatternForm>
    ): Intent {
      return Intent(context, WorkHoursPatternActivity::class.java).apply {
        putExtra(EXTRA_HAS_HEADER, hasHeader)
        putParcelableArrayListExtra(EXTRA_PATTERN, ArrayList(workPatterns))
      }
    }
  }

  /**
   * Stays null until the presenter delivers; the shift picker and the total-days handler both read
   * it.
   */
  private var workHours: List<WorkHour>? = null
  private lateinit var definedPattern: List<WorkHourPatternForm>
  private var shift = false
  private var adapter: WorkHourPatternAdapter? = null

  private fun createAdapter(): WorkHourPatternAdapter {
    return WorkHourPatternAdapter(definedPattern, shift, this)
  }

  private fun setupApplyButton() {
    findViewById<Button>(ViewIds.btnApply).setOnClickListener {
      setResult(Activity.RESULT_OK, Intent().apply {
        // This literal matches EXTRA_PATTERN, so the caller reads the result with the same key it
        // sent. If no adapter was ever built, the patterns received in the extras are returned.
        putParcelableArrayListExtra("patterns", ArrayList<WorkHourPatternForm>().apply {
          addAll(adapter?.patterns ?: definedPattern)
        })
      })
      finish()
    }
  }

  /**
   * The adapter is built once, from the first non-empty list. Later deliveries only replace
   * workHours, so the picker shows them but the rows are not rebuilt.
   */
  private fun setupAdapter(workHours: List<WorkHour>) {
    if (workHours.isNotEmpty() && adapter == null) {
      adapter = createAdapter().apply {
        findViewById<RecyclerView>(ViewIds.rvWorkPattern).adapter = this
      }
    }
  }

  private fun showShiftPicker(id: Long?, onSelected: (WorkHour) -> Unit) {
    val dialog = AlertDialog.Builder(this).apply {
      setTitle(R.string.label_select_shift)
      val setup = workHours ?: listOf<WorkHour>()
      val shifts = setup.map {
        if (it.holiday) it.name
        else getString(
            R.string.formatter_work_hour, it.name, DateUtils.formatTimeOnly(it.workStart),
            DateUtils.formatTimeOnly(it.workEnd)
        )
      }.toTypedArray()
      // Preselects the shift whose id matches the row's current id, else the first entry; no match
      // gives -1, which maps to 0.
      val checkedItem = (setup.indexOfFirst { it.id == id }).takeIf { it >= 0 } ?: 0
      setSingleChoiceItems(shifts, checkedItem) { dialog, selectedIndex ->
        onSelected(workHours!![selectedIndex])
        dialog.cancel()
      }
      setNegativeButton(R.string.action_cancel, DialogCancelListener)
      // Starts work-hour creation without awaiting a result.
      setPositiveButton(R.string.action_add_workhours) { _, _ ->
        val intent = Intent(this@WorkHoursPatternActivity, CreateWorkHoursActivity::class.java)
        startActivity(intent)
      }
    }.create()
    dialog.overrideButtonColors(
        positive = R.color.colorAccent,
        negative = R.color.greyDefault
    )
    dialog.show()
  }

  override fun onPatternSelected(position: Int) {
    showShiftPicker(adapter?.getPatternId(position)) {
      adapter?.updatePattern(position, it)
    }
  }

  /**
   * change is measured against the original extras, because the adapter is rebuilt from
   * definedPattern each time. Example: 5 defined and total 7 give change 2, so two forms are built
   * starting at index 5; total 3 drops 2. Edits to the original forms survive the rebuild, since
   * updatePattern mutates those same objects, but rows added by an earlier change are rebuilt
   * fresh.
   */
  override fun onTotalDaysChanged(total: Int) {
    val change = total - definedPattern.size
    // Prevent unnecessary operation when there's no changes in number of days
    if (total == (adapter?.patterns?.size ?: definedPattern.size)) return
    adapter = createAdapter().apply {
      if (change > 0) {
        // New rows default to the first non-holiday work hour, or null if none is loaded.
        val workHour = workHours?.firstOrNull { !it.holiday }
        val patterns = WorkHourPatternForm.PatternFormFactory
            .buildPatterns(this@WorkHoursPatternActivity, change, workHour, definedPattern.size)
        addPatterns(patterns)
      } else {
        removePatterns(abs(change))
      }
      findViewById<RecyclerView>(ViewIds.rvWorkPattern).adapter = this
    }
  }

  override fun initInjection() {
    AndroidInjection.inject(this)
  }

  override fun showWorkHours(workHours: List<WorkHour>) {
    this.workHours = workHours
    setupAdapter(this.workHours ?: listOf<WorkHour>())
  }

  override fun readExtras(bundle: Bundle?) {
    // Missing extras yield no header and an empty pattern list.
    shift = bundle?.getBoolean(EXTRA_HAS_HEADER, false) ?: false
    definedPattern = bundle?.getParcelableArrayList(EXTRA_PATTERN) ?: listOf<WorkHourPatternForm>()
  }

  override fun initViews(bundle: Bundle?) {
    setSupportActionBar(findViewById(ViewIds.toolbar))
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
    }
    setupApplyButton()
    presenter.loadWorkHours()
  }

  /**
   * This screen shows no loading state.
   */
  override fun setLoading(process: EmptyEnum?, loading: Boolean) {
  }

  override fun showErrorMessage(process: EmptyEnum?, errorMessage: String) {
    // Runs the view interface's default handling before showing the toast.
    super<WorkHoursPatternView>.showErrorMessage(process, errorMessage)
    showTopToast(errorMessage)
  }

  override fun getLayoutResId() = R.layout.activity_add_work_hours
}
