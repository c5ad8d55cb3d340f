/*
 * Inflates the schedule form and shows one of three sections, fixed, flexible or shift, according
 * to viewType. Setting viewType shows that section, hides the other two and rewrites the shared
 * type field, helper text, save label and assign-staff link. Every clickable child and each late
 * tolerance switch reports to this view, which forwards the event to a single
 * ScheduleViewListener. That listener must be set through setListener before the user can
 * interact, because the lateinit field throws if it is read while unset. Accessor properties pick
 * the widget of the current section, so callers always get the one matching viewType.
 */
package co.sylenex.attendance.presentation.createschedule

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.data.dto.WorkType
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read by both onClick and onCheckedChanged. A click or switch change before setListener
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ScheduleViewListener
    /**
     * The initializer does not run the setter, so until viewType is first assigned the section
     * visibility comes from the inflated layout alone. The section accessors below also read this
     * value.
     */
    var viewType: WorkType = WorkType.FIXED
        set(value) {
            field = value
            when(value) {
                WorkType.FIXED -> showFixedSchedule()
                WorkType.FLEXIBLE -> showFlexibleSchedule()
                WorkType.SHIFT -> showShiftSchedule()
            }
        }

    /**
     * Order matters: the layout must be added first, because every later step looks up children of
     * it by id and would get null otherwise.
     */
    init {
        // Load content view
        addView(View.inflate(context, R.layout.view_schedule, null))

        // Add listener
        setClickListeners()

        // Disable input
        disableKeyboardInput()

        // Setup Late Tolerance Input
        setupLateToleranceWatcher()
    }

    /**
     * Fixed and shift both show the assign-staff link and the plain save label; only their visible
     * section and texts differ.
     */
    private fun showFixedSchedule() {
        findViewById<View>(ViewIds.layoutFixedSchedule).visibility = View.VISIBLE
        findViewById<View>(ViewIds.layoutShiftSchedule).visibility = View.GONE
        findViewById<View>(ViewIds.layoutFlexibleSchedule).visibility = View.GONE
        findViewById<TextInputEditText>(ViewIds.edtScheduleType).setText(R.string.label_work_hour_fixed)
        findViewById<TextView>(ViewIds.tvScheduleTypeHelperText).setText(context.getString(R.string.helper_fixed_schedule))
        findViewById<TextView>(ViewIds.txtAssignStaff).visibility = View.VISIBLE
        findViewById<Button>(ViewIds.btnSave).setText(R.string.action_save)
    }

    private fun showFlexibleSchedule() {
        findViewById<View>(ViewIds.layoutFixedSchedule).visibility = View.GONE
        findViewById<View>(ViewIds.layoutShiftSchedule).visibility = View.GONE
        findViewById<View>(ViewIds.layoutFlexibleSchedule).visibility = View.VISIBLE
        val switch = findViewById<SwitchMaterial>(ViewIds.switchEffectiveEndDate)
        // Only the flexible path re-syncs the end date picker, so it matches the switch's current
        // state each time this section is shown.
        this.setScheduleEndDatePickerVisibility(if (switch.isChecked) View.VISIBLE else View.GONE)
        // Flexible hides assign-staff and relabels save as planning a schedule.
        findViewById<TextView>(ViewIds.txtAssignStaff).visibility = View.GONE
        findViewById<TextInputEditText>(ViewIds.edtScheduleType).setText(R.string.label_work_hour_flexible)
        findViewById<TextView>(ViewIds.tvScheduleTypeHelperText).setText(context.getString(R.string.helper_flexible_schedule))
        findViewById<Button>(ViewIds.btnSave).setText(R.string.action_plan_schedule)
    }

    private fun showShiftSchedule() {
        findViewById<View>(ViewIds.layoutFixedSchedule).visibility = View.GONE
        findViewById<View>(ViewIds.layoutShiftSchedule).visibility = View.VISIBLE
        findViewById<View>(ViewIds.layoutFlexibleSchedule).visibility = View.GONE
        findViewById<TextView>(ViewIds.txtAssignStaff).visibility = View.VISIBLE
        findViewById<TextInputEditText>(ViewIds.edtScheduleType).setText(R.string.label_work_hour_shift)
        findViewById<TextView>(ViewIds.tvScheduleTypeHelperText).setText(context.getString(R.string.helper_shift_schedule))
        findViewById<Button>(ViewIds.btnSave).setText(R.string.action_save)
    }

    /**
     * Every handler is this view, and onClick and onCheckedChanged then branch on the view id. The
     * end date switch uses a click listener, so setting it from code sends no event. The late
     * tolerance switches use a checked-change listener, so setChecked from code does reach the
     * listener.
     */
    private fun setClickListeners() {
        findViewById<TextInputEditText>(ViewIds.edtWorkHoursFixed).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.imgWorkHourArrowFixed).setOnClickListener(this)
        findViewById<TextInputEditText>(ViewIds.edtWorkHoursShift).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.imgWorkHourArrowShift).setOnClickListener(this)
        findViewById<TextInputEditText>(ViewIds.edtEffectiveDateFixed).setOnClickListener(this)
        findViewById<TextInputEditText>(ViewIds.edtEffectiveDateFlexible).setOnClickListener(this)
        findViewById<TextInputEditText>(ViewIds.edtEffectiveDateShift).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.imgEffectiveDateCalendar).setOnClickListener(this)
        findViewById<TextInputEditText>(ViewIds.edtInitialSchedule).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.imgInitialScheduleArrow).setOnClickListener(this)
        findViewById<TextInputEditText>(ViewIds.edtEffectiveEndDate).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.imgEffectiveEndDateCalendar).setOnClickListener(this)
        findViewById<TextInputLayout>(ViewIds.inputScheduleType).setOnClickListener(this)
        findViewById<TextInputEditText>(ViewIds.edtScheduleType).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.imgScheduleTypeArrow).setOnClickListener(this)
        findViewById<TextView>(ViewIds.txtAssignStaff).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnSave).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnDelete).setOnClickListener(this)
        findViewById<SwitchMaterial>(ViewIds.switchEffectiveEndDate).setOnClickListener(this)
        findViewById<SwitchMaterial>(ViewIds.switchLateToleranceFixed).setOnCheckedChangeListener(this)
        findViewById<SwitchMaterial>(ViewIds.switchLateToleranceFlexible).setOnCheckedChangeListener(this)
        findViewById<SwitchMaterial>(ViewIds.switchLateToleranceShift).setOnCheckedChangeListener(this)
    }

    /**
     * With TYPE_NULL and no key listener these fields open no keyboard and accept no typing. Their
     * text changes only through setText from code, while clicks still reach onClick, where they
     * open pickers.
     */
    private fun disableKeyboardInput() {
        findViewById<EditText>(ViewIds.edtEffectiveDateFixed).apply {
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
        findViewById<EditText>(ViewIds.edtEffectiveDateFlexible).apply {
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
        findViewById<EditText>(ViewIds.edtEffectiveDateShift).apply {
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
        findViewById<EditText>(ViewIds.edtEffectiveEndDate).apply {
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
        findViewById<EditText>(ViewIds.edtInitialSchedule).apply {
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
        findViewById<EditText>(ViewIds.edtWorkHoursFixed).apply {
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
        findViewById<EditText>(ViewIds.edtWorkHoursShift).apply {
            inputType = InputType.TYPE_NULL
            keyListener = null
        }
    }

    /**
     * Looked up afresh on each read: with viewType SHIFT this returns inputLateToleranceShift.
     */
    val inputLateTolerance: TextInputLayout get() {
        return when (viewType) {
            WorkType.FIXED -> findViewById(ViewIds.inputLateToleranceFixed)
            WorkType.FLEXIBLE -> findViewById(ViewIds.inputLateToleranceFlexible)
            WorkType.SHIFT -> findViewById(ViewIds.inputLateToleranceShift)
        }
    }

    val edtEffectiveDate: TextInputEditText get() {
        return when (viewType) {
            WorkType.FIXED -> findViewById(ViewIds.edtEffectiveDateFixed)
            WorkType.FLEXIBLE -> findViewById(ViewIds.edtEffectiveDateFlexible)
            WorkType.SHIFT -> findViewById(ViewIds.edtEffectiveDateShift)
        }
    }

    val edtLateTolerance: TextInputEditText get() {
        return when (viewType) {
            WorkType.FIXED -> findViewById(ViewIds.edtLateToleranceFixed)
            WorkType.FLEXIBLE -> findViewById(ViewIds.edtLateToleranceFlexible)
            WorkType.SHIFT -> findViewById(ViewIds.edtLateToleranceShift)
        }
    }

    val switchLateTolerance: SwitchMaterial get() {
        return when (viewType) {
            WorkType.FIXED -> findViewById(ViewIds.switchLateToleranceFixed)
            WorkType.FLEXIBLE -> findViewById(ViewIds.switchLateToleranceFlexible)
            WorkType.SHIFT -> findViewById(ViewIds.switchLateToleranceShift)
        }
    }

    /**
     * Only fixed and shift have a work hours field, so FLEXIBLE falls through to the shift field.
     */
    val edtWorkHours: TextInputEditText get() {
        return if (viewType == WorkType.FIXED) {
            findViewById(ViewIds.edtWorkHoursFixed)
        } else {
            findViewById(ViewIds.edtWorkHoursShift)
        }
    }

    /**
     * All three late tolerance switches send the same callback with no section, so the listener
     * cannot tell which one changed. Other ids, or a null view, are ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.switchLateToleranceFlexible, R.id.switchLateToleranceFixed, R.id.switchLateToleranceShift -> listener.onLateToleranceToggled(isChecked)
        }
    }

    /**
     * Several views map to one callback, for example a field and its arrow or calendar icon. A
     * null view or an unlisted id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.edtWorkHoursFixed, R.id.imgWorkHourArrowFixed, R.id.edtWorkHoursShift, R.id.imgWorkHourArrowShift -> listener.onWorkHoursClicked()
            R.id.edtEffectiveDateFixed, R.id.edtEffectiveDateFlexible, R.id.edtEffectiveDateShift, R.id.imgEffectiveDateCalendar -> listener.onEffectiveDateClicked()
            R.id.edtInitialSchedule, R.id.imgInitialScheduleArrow -> listener.onInitialScheduleClicked()
            R.id.edtEffectiveEndDate, R.id.imgEffectiveEndDateCalendar -> listener.onEffectiveEndDateClicked()
            R.id.inputScheduleType, R.id.edtScheduleType, R.id.imgScheduleTypeArrow -> listener.onScheduleTypeClicked()
            R.id.txtAssignStaff -> listener.onAssignStaffClicked()
            R.id.btnSave -> listener.onSaveClicked()
            R.id.btnDelete -> listener.onDeleteClicked()
            // Only notifies; this view does not toggle the end date picker itself, so the listener
            // has to call setScheduleEndDatePickerVisibility.
            R.id.switchEffectiveEndDate -> listener.onSwitchEndDateClicked()
        }
    }

    fun setListener(listener: ScheduleViewListener) {
        this.listener = listener
    }

    /**
     * Implemented by the screen hosting this view; each callback is sent from onClick except
     * onLateToleranceToggled, which comes from onCheckedChanged.
     */
    interface ScheduleViewListener {
        fun onWorkHoursClicked()
        fun onEffectiveDateClicked()
        fun onInitialScheduleClicked()
        fun onEffectiveEndDateClicked()
        fun onScheduleTypeClicked()
        fun onAssignStaffClicked()
        fun onSaveClicked()
        fun onDeleteClicked()
        fun onSwitchEndDateClicked()
        fun onLateToleranceToggled(isChecked: Boolean)
    }

    /** @param visibility View.VISIBLE or View.GONE **/
    fun setScheduleEndDatePickerVisibility(visibility: Int) {
        findViewById<LinearLayout>(ViewIds.inputEffectiveEndDate).visibility = visibility
        findViewById<EditText>(ViewIds.edtEffectiveEndDate).visibility = visibility
        findViewById<ImageView>(ViewIds.imgEffectiveEndDateCalendar).visibility = visibility
        // The helper text checks only for VISIBLE, so any other value, including INVISIBLE, gets
        // the switched-off text.
        findViewById<TextView>(ViewIds.txvHelperEffectiveEndDate).text = if (visibility == View.VISIBLE) {
            resources.getString(R.string.helper_switch_on_effective_end_date)
        } else {
            resources.getString(R.string.helper_switch_off_effective_end_date)
        }
    }

    /**
     * One watcher per section keeps the late tolerance text normalised however it is entered.
     */
    private fun setupLateToleranceWatcher() {
        val editTexts = listOf(
            findViewById<TextInputEditText>(ViewIds.edtLateToleranceFixed),
            findViewById<TextInputEditText>(ViewIds.edtLateToleranceFlexible),
            findViewById<TextInputEditText>(ViewIds.edtLateToleranceShift))

        for (editText in editTexts) {
            editText.addTextChangedListener(object : TextWatcher {
                // All the work happens in onTextChanged.
                override fun beforeTextChanged(p0: CharSequence?, pos: Int, count: Int, after: Int) {
                    // do nothing
                }

                // Reads the field's current text rather than the callback argument. Each setText
                // below re-enters this callback with the new text, so a branch's output must not
                // trigger a further rewrite without end.
                override fun onTextChanged(text: CharSequence?, pos: Int, count: Int, after: Int) {
                    val s = editText.text?.toString()
                    // Anchored, so one pass removes only one leading zero.
                    val regex = "^0".toRegex()
                    when {
                        // Empty or blank text is replaced with the label_0 resource, and the
                        // cursor goes to position 1.
                        s.isNullOrBlank() -> {
                            editText.setText(resources.getString(R.string.label_0))
                            editText.setSelection(1)
                        }
                        // Strips a single leading zero and moves the cursor to the end: "05"
                        // becomes "5". "007" becomes "07", and the re-entered call turns it into
                        // "7". The error on the current section's layout is cleared with an empty
                        // string.
                        s.length > 1 && s.startsWith("0") -> {
                            val replacedText = s.replace(regex, "")
                            editText.setText(replacedText)
                            editText.setSelection(replacedText.length)
                            inputLateTolerance.error = ""
                        }
                        // Runs only when the text is exactly four characters and has no leading
                        // zero, for example "1234". "0123" is caught by the branch above and
                        // becomes "123". The text is replaced with the label_max_three_digit
                        // resource, with the cursor at position 3.
                        s.length == 4 -> {
                            editText.setText(resources.getString(R.string.label_max_three_digit))
                            editText.setSelection(3)
                            inputLateTolerance.error = ""
                        }
                    }
                }

                // Nothing is needed after the change because onTextChanged has already rewritten
                // the text.
                override fun afterTextChanged(editable: Editable?) {
                    /** do nothing **/
                }
            })
        }
    }
}
