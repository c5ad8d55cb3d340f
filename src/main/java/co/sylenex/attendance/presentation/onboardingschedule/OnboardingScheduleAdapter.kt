/*
 * Runs the two-page onboarding schedule flow in a RecyclerView and collects one shared form across
 * both pages. The type page validates the name, stores it and the fixed-or-shift choice, and moves
 * on through selectPosition, which reports each page change to the listener. The work hours page
 * lists the non-holiday work hours, remembers the chosen id, and on a confirmed save fills in the
 * office hours and hands the form to saveSchedule. setWorkHours and setLoading change adapter
 * state and rebind only the work hours page.
 */
package co.sylenex.attendance.presentation.onboardingschedule

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import co.sylenex.attendance.R
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.data.dto.ScheduleOfficeHourForm
import co.sylenex.attendance.data.dto.ScheduleType
import co.sylenex.attendance.data.dto.WorkHourPatternForm
import co.sylenex.attendance.data.dto.WorkScheduleForm
import co.sylenex.attendance.data.dto.WorkType
import co.sylenex.attendance.model.WorkHour
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Pages of the onboarding schedule step, one full-width page per item: the schedule name and type
 * (view type 100), then the choice of the work hour the schedule uses (view type 102), which
 * submits the form.
 * Each page change is reported through Listener.render with the page to scroll to.
 */
class OnboardingScheduleAdapter(private val listener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * render gets the page's data and its index; saveSchedule gets the form only after the owner
   * confirms the dialog.
   */
  interface Listener {
    fun render(data: ViewData, moveTo: Int)
    fun saveSchedule(form: WorkScheduleForm)
  }

  class ViewData(
    val viewType: Int,
    @StringRes val toolbarTitleRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    val progress: Int,
    val collapsed: Boolean
  )

  /**
   * A page's index in this list is its adapter position: 100 is position 0 and 102 is position 1.
   */
  private val pages = listOf(
      ViewData(100, R.string.label_create_schedule, R.string.label_work_schedule, R.string.hint_schedule_type, 55, false),
      ViewData(102, R.string.label_create_schedule, R.string.label_work_hours, R.string.label_onboarding_schedule_work_hours_fixed_subtitle, 65, false)
  )
  /**
   * Both pages write into this one instance, and getWorkScheduleForm returns the same object, so
   * callers see the edits in place.
   */
  private val form = DefaultWorkScheduleFormProvider()
  private var workHours: List<WorkHour> = emptyList()
  /**
   * Kept outside the holder so each rebind of the work hours page re-checks the earlier choice.
   */
  private var chosenWorkHourId: Long? = null
  /**
   * Starting at -1 means the first selectPosition(0) differs from the current value, so it still
   * renders.
   */
  private var selectedPosition = -1
  private var loading = false

  override fun getItemCount() = pages.size

  override fun getItemViewType(position: Int) = pages[position].viewType

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val page = LinearLayout(parent.context).apply {
      orientation = LinearLayout.VERTICAL
      val padding = resources.getDimensionPixelSize(R.dimen.spacing_large)
      setPadding(padding, padding, padding, padding)
      layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    // Every view type other than 100 gets the work hours page.
    return if (viewType == 100) TypePageViewHolder(page) else WorkHoursPageViewHolder(page)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is TypePageViewHolder -> holder.bind()
      is WorkHoursPageViewHolder -> holder.bind()
    }
  }

  fun setWorkHours(workHours: List<WorkHour>) {
    this.workHours = workHours
    // Resolves to position 1, so only the work hours page rebuilds its choices.
    notifyItemChanged(pages.indexOfFirst { it.viewType == 102 })
  }

  fun setLoading(loading: Boolean) {
    this.loading = loading
    // Rebinding updates the save button's enabled state and progress.
    notifyItemChanged(pages.indexOfFirst { it.viewType == 102 })
  }

  fun getWorkScheduleForm(): WorkScheduleForm = form

  fun getSelectedPosition() = selectedPosition

  fun moveToPreviousPage() {
    // Does nothing on the first page or before any page is selected.
    if (selectedPosition > 0) selectPosition(selectedPosition - 1)
  }

  // Repeated selections of the current page, such as the snap listener's report after a scroll,
  // change nothing.
  fun selectPosition(position: Int) {
    // For example, going from page 0 to 1 renders pages[1]; a second call with 1, or a call with 2
    // (outside 0..1), returns early.
    if (position == selectedPosition || position !in pages.indices) return
    selectedPosition = position
    listener.render(pages[position], position)
  }

  // Fixed weeks use the chosen work hour on weekdays and the first holiday work hour on the
  // weekend; shifts repeat the chosen work hour over five days.
  private fun buildOfficeHours(page: View, regularHours: WorkHour): List<ScheduleOfficeHourForm> {
    // Null when there is no holiday work hour; it is passed on as is.
    val holidayHours = workHours.find { it.holiday }
    val patterns = if (form.shift)
      WorkHourPatternForm.buildPatterns(page.context, 5, regularHours)
    else
      WorkHourPatternForm.buildWeekPatterns(page.context, regularHours, holidayHours)
    // Each pattern gets its own ScheduleOfficeHourForm holding just that pattern.
    return patterns.map { ScheduleOfficeHourForm(officeHours = listOf(it)) }
  }

  inner class TypePageViewHolder(page: LinearLayout) : RecyclerView.ViewHolder(page) {
    private val inputName = TextInputLayout(page.context)
    private val edtName = TextInputEditText(inputName.context)
    private val rgType = RadioGroup(page.context)
    private val txvHelper = TextView(page.context)
    private val btnNext = Button(page.context)

    init {
      inputName.addView(edtName)
      inputName.hint = page.context.getString(R.string.hint_schedule_name)
      rgType.addView(RadioButton(page.context).apply { id = View.generateViewId(); setText(R.string.label_work_hour_fixed) })
      rgType.addView(RadioButton(page.context).apply { id = View.generateViewId(); setText(R.string.label_work_hour_shift) })
      rgType.setOnCheckedChangeListener { group, checkedId ->
        form.shift = group.indexOfChild(group.findViewById(checkedId)) == 1
        txvHelper.setText(if (form.shift) R.string.helper_shift_schedule else R.string.helper_fixed_schedule)
      }
      btnNext.setText(R.string.action_continue)
      btnNext.setOnClickListener {
        val name = edtName.text.toString()
        if (!StringUtils.isValidName(name)) {
          inputName.error = it.context.getString(R.string.error_schedule_name_invalid)
        } else {
          inputName.error = null
          form.name = name
          // From the type page (0) this selects the work hours page (1).
          selectPosition(adapterPosition + 1)
        }
      }
      listOf(inputName, rgType, txvHelper, btnNext).forEach { page.addView(it) }
    }

    fun bind() {
      edtName.setText(form.name)
      // On the first bind nothing is checked yet, so this fires the listener above and sets the
      // helper text; if the same button is already checked, the listener is not called.
      rgType.check(rgType.getChildAt(if (form.shift) 1 else 0).id)
    }
  }

  inner class WorkHoursPageViewHolder(private val page: LinearLayout) : RecyclerView.ViewHolder(page) {
    private val rgWorkHours = RadioGroup(page.context)
    private val txvError = TextView(page.context)
    private val btnSave = Button(page.context)

    init {
      btnSave.setText(R.string.action_save)
      btnSave.setOnClickListener { confirmSave() }
      txvError.setText(R.string.error_no_work_hour)
      txvError.visibility = View.GONE
      page.addView(rgWorkHours)
      page.addView(txvError)
      page.addView(btnSave)
    }

    // The work hours the owner can choose from; holiday work hours only fill the weekend.
    private val choices: List<WorkHour>
      get() = workHours.filter { !it.holiday }

    fun bind() {
      // The listener is removed first so clearing and re-adding pre-checked buttons cannot
      // overwrite chosenWorkHourId.
      rgWorkHours.setOnCheckedChangeListener(null)
      rgWorkHours.clearCheck()
      rgWorkHours.removeAllViews()
      choices.forEach {
        rgWorkHours.addView(RadioButton(page.context).apply {
          id = View.generateViewId()
          text = context.getString(R.string.formatter_work_hour, it.name.orEmpty(),
              DateUtils.formatTimeOnly(it.workStart).orEmpty(), DateUtils.formatTimeOnly(it.workEnd).orEmpty())
          // A work hour with a null id is never pre-checked.
          isChecked = it.id != null && it.id == chosenWorkHourId
        })
      }
      rgWorkHours.setOnCheckedChangeListener { group, checkedId ->
        if (checkedId == View.NO_ID) return@setOnCheckedChangeListener
        // The button's index matches its choice because the buttons were added in choices order;
        // an index out of range gives null.
        chosenWorkHourId = choices.getOrNull(group.indexOfChild(group.findViewById(checkedId)))?.id
        txvError.visibility = View.GONE
      }
      // While loading, the button is disabled and shows progress, which keeps a second save from
      // being sent.
      btnSave.isEnabled = !loading
      if (loading) btnSave.showProgress(SubmittingButtonConfigurer) else btnSave.hideProgress(R.string.action_save)
    }

    private fun confirmSave() {
      // The choice is looked up again, so an id that is no longer among the choices counts as no
      // choice.
      val chosen = choices.find { it.id != null && it.id == chosenWorkHourId }
      if (chosen == null) {
        // No work hour chosen (or none made yet): nothing is sent.
        txvError.visibility = View.VISIBLE
        return
      }
      AlertDialog.Builder(page.context)
          .setMessage(R.string.dialog_submit_schedule_plan)
          .setPositiveButton(R.string.action_yes_continue) { dialog, _ ->
            dialog.dismiss()
            // The schedule type, view type and office hours are written only here, after
            // confirmation, right before the form is sent.
            form.scheduleType = ScheduleType.PATTERN.value
            form.scheduleViewType = (if (form.shift) WorkType.SHIFT else WorkType.FIXED).value
            form.scheduleOfficeHours = buildOfficeHours(page, chosen)
            listener.saveSchedule(form)
          }
          .setNegativeButton(R.string.action_cancel, CancelDialogOnClickListener)
          .show()
    }
  }
}
