/*
 * Edits an employee profile. The screen takes an optional Profile from the intent and fills the
 * form from it. Dialogs let the user pick the role, join date, locations and schedules, and the
 * result is sent to the presenter as a ProfileForm save or as a termination request. Locations and
 * schedules first appear as comma-separated labels from the profile; once the presenter delivers
 * the full option maps, they become CheckBoxField lists that the multi-choice dialogs edit and
 * buildForm reads. Presenter callbacks for request codes 100 (save) and 103 (terminate) drive the
 * button progress states, and each success sets an OK result carrying "extra_is_terminate" before
 * delayedFinish.
 */
package co.sylenex.attendance.presentation.editprofile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.clearInputValidation
import co.sylenex.attendance.ext.dashIfEmpty
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.setReadOnly
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.validateInput
import co.sylenex.attendance.data.dto.CheckBoxField
import co.sylenex.attendance.data.dto.ProfileForm
import co.sylenex.attendance.model.Profile
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.jakewharton.rxbinding3.widget.textChanges
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_edit_profile.*
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class EditProfileActivity : BaseMvpActivity<EditProfileContract, EditProfileView>(), EditProfileView,
        DatePickerDialog.OnDateSetListener {
    /**
     * Shared by the location and schedule dialogs; the tag tells the handler which stored list the
     * selection replaces.
     */
    private interface SelectionResultListener {
        fun onSelectionResult(selected: List<CheckBoxField>, tag: String)
    }

    /**
     * Indexed like roleIndex: position 0 is admin and 1 is staff. Filled in initViews, so
     * showRolePicker must not run earlier.
     */
    private lateinit var roleLabels: Array<String>
    private lateinit var multipleChoiceResultListener: SelectionResultListener

    /**
     * Read from the "extra_detail" extra. When it is null, the fields stay empty and the id sent
     * in buildForm and terminate is 0.
     */
    private var detail: Profile? = null
    private var roleIndex: Int = 0
    /**
     * Empty until showLocations runs. Saving before then sends an empty location id list.
     */
    private var locations: List<CheckBoxField> = emptyList()
    private var schedules: List<CheckBoxField> = emptyList()

    companion object IntentFactory {
        fun createIntent(context: Context, detail: Profile?): Intent {
            val intent = Intent(context, EditProfileActivity::class.java)
            // The key must match the one readExtras reads.
            intent.putExtra("extra_detail", detail)
            return intent
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_edit_profile
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun readExtras(bundle: Bundle?) {
        detail = bundle?.getParcelable<Profile>("extra_detail")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.label_edit_profile)

        roleLabels = listOf(
            getString(R.string.label_role_admin),
            getString(R.string.label_role_staff)
        ).toTypedArray()

        // Any tag other than "schedule_tag" is treated as locations. Only checked items with a
        // non-null label are displayed.
        multipleChoiceResultListener = object : SelectionResultListener {
            override fun onSelectionResult(selected: List<CheckBoxField>, tag: String) {
                if (tag == "schedule_tag") {
                    schedules = selected
                    bindSchedules(schedules.filter { it.checked }.mapNotNull { it.label })
                } else {
                    locations = selected
                    bindLocations(locations.filter { it.checked }.mapNotNull { it.label })
                }
            }
        }

        // initData fills the fields before setupValidation subscribes, so the prefilled text is
        // the initial value that skipInitialValue drops.
        initData()
        setupValidation()
        setupAccessClick()
        setupJoinDateClick()
        setupTerminateButton()
        setupSaveButton()
    }

    /**
     * with(detail) makes `this` the nullable Profile, hence the safe call on every access.
     */
    private fun initData() = with(detail) {
        etName.setText(this?.name)
        etPhoneNumber.setText(this?.phoneNumber)
        etEmail.setText(this?.email)
        etAddress.setText(this?.address)

        // Owners count as admin, so an owner resolves to index 0 even when isAdmin is false.
        roleIndex = if (isAdminRole()) {
            0
        } else {
            1
        }
        // For owners showAccessRole returns early, so the access field stays hidden and the role
        // cannot be changed.
        showAccessRole()

        // Kotlin's "".split(",") yields [""], so an empty string shows as one blank label, while a
        // null string leaves the field text null.
        bindLocations(this?.locations?.split(",")?.toList())
        bindSchedules(this?.schedules?.split(",")?.toList())
        etDepartment.setText(this?.department)
        etJobLevel.setText(this?.jobLevel)

        bindJoinDate()

        // Shown for every non-owner, including when no profile was passed.
        if (this?.isOwner != true) {
            txtTerminate.visibility = View.VISIBLE
        }

        // Results come back through showLocations and showWorkSchedules.
        presenter.loadLocations()
        presenter.loadWorkSchedules()
    }

    private fun isAdminRole() = detail?.isAdmin == true || detail?.isOwner == true

    private fun showAccessRole() {
        if (detail?.isOwner == true) {
            return
        }
        tilAccess.visibility = View.VISIBLE
        etAccess.setReadOnly(true)
        etAccess.setText(if (roleIndex == 0) getString(R.string.label_role_admin) else getString(R.string.label_role_staff))
    }

    private fun setupAccessClick() {
        etAccess.setOnClickListener {
            showRolePicker()
        }
    }

    private fun showRolePicker() {
        // Dialog taps only change this local copy; Cancel leaves roleIndex untouched and only
        // Apply commits it.
        var selectedIndex = roleIndex
        AlertDialog.Builder(this).apply {
            setSingleChoiceItems(roleLabels, roleIndex) { _, index ->
                selectedIndex = index
            }
            setNegativeButton(getString(R.string.action_cancel)) { dialog, _ -> dialog.cancel() }
            setPositiveButton(getString(R.string.action_apply)) { dialog, _ ->
                roleIndex = selectedIndex
                showAccessRole()
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * HashMap(list) is a shallow copy, so the caller's map keeps its entries but shares the
     * CheckBoxField objects; marking checked here also changes them there. Entries already checked
     * stay checked. Blank ids are skipped, ids missing from the map are ignored, and a non-numeric
     * id makes toLong throw. Example: ids ["3", "", "7"] with keys {3, 5} checks 3 only. The
     * result follows HashMap iteration order, not the id order.
     */
    private fun mergeSelections(
            selectedIds: List<String>?,
            list: Map<Long, CheckBoxField>
    ): List<CheckBoxField> {
        return HashMap(list).apply {
            selectedIds?.forEach {
                if (it.isNotBlank()) {
                    get(it.toLong())?.checked = true
                }
            }
        }.values.toList()
    }

    private fun setupJoinDateClick() {
        etJoinDate.setOnClickListener {
            // The field holds the display format; when parseDate returns null, such as for empty
            // text, the picker opens on today.
            val selected = etJoinDate.text.toString()
            val cal = Calendar.getInstance().apply {
                this.time = DateUtils.parseDate(selected, "dd MMM yyyy") ?: Date()
            }
            showJoinDatePicker(cal)
        }
    }

    private fun bindJoinDate() = with(etJoinDate) {
        setReadOnly(true)
        // The profile stores yyyy-MM-dd, and the field shows dd MMM yyyy; buildForm converts it
        // back.
        setText(DateUtils.convertDateFormat(detail?.joinDate, "yyyy-MM-dd", "dd MMM yyyy"))
    }

    private fun setupTerminateButton() {
        txtTerminate.setOnClickListener {
            showTerminateConfirm()
        }
        bindProgressButton(txtTerminate)
    }

    private fun setupSaveButton() {
        btnSave.setOnClickListener {
            // The presenter is called only when validation passes, so invalid input never starts
            // the save progress.
            if (validateFields()) {
                presenter.saveProfile(buildForm())
            }
        }
        bindProgressButton(btnSave)
    }

    private fun bindLocations(locations: List<String>?) {
        with(etLocation) {
            setReadOnly(true)
            setText(locations?.formatSelection())
        }
    }

    private fun bindSchedules(schedules: List<String>?) {
        with(etWorkSchedule) {
            setReadOnly(true)
            setText(schedules?.formatSelection())
        }
    }

    /**
     * Example: ["A", "B", "C"] passes "A" and 2 to label_multi_value; an empty list shows "-"; a
     * single label goes through dashIfEmpty.
     */
    private fun List<String>.formatSelection(): String {
        return when (size) {
            0 -> "-"
            1 -> first().dashIfEmpty()
            else -> getString(R.string.label_multi_value, first(), size - 1)
        }
    }

    private fun showJoinDatePicker(cal: Calendar) {
        // The activity is both context and listener, so the chosen date arrives in onDateSet.
        // Calendar months are zero-based and are passed through unchanged.
        DatePickerDialog(
                this,
                this,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun showMultiChoice(
            title: String,
            items: List<CheckBoxField>,
            listener: SelectionResultListener,
            tag: String
    ) {
        // The dialog edits copies, so Cancel discards the changes; only Apply hands the copies
        // back to replace the stored list.
        val options = items.map { it.label }.toTypedArray()
        val selected = items.map { it.checked }.toBooleanArray()
        val copied = items.map { it.copy() }
        AlertDialog.Builder(this).apply {
            setTitle(title)
            setMultiChoiceItems(
                    options,
                    selected,
                    { _, which, isChecked ->
                        copied[which].checked = isChecked
                    }
            )
            setPositiveButton(getString(R.string.action_apply)) { dialog, _ ->
                listener.onSelectionResult(copied, tag)
                dialog.dismiss()
            }
            setNegativeButton(getString(R.string.action_cancel)) { dialog, _ -> dialog.cancel() }
        }.show()
    }

    private fun showTerminateConfirm() {
        AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.label_terminate_employee_title))
            setMessage(R.string.label_terminate_employee_message)
            setPositiveButton(R.string.action_confirm_termination) { dialog, _ ->
                dialog.cancel()
                // Sends 0 when no profile was passed.
                presenter.terminate(detail?.id ?: 0L)
            }
            setNegativeButton(R.string.action_no) { dialog, _ ->
                dialog.cancel()
            }
            val alertDialog = create()
            // Colors the confirm button red and the decline button grey.
            alertDialog.overrideButtonColors(
                    R.color.redDefault,
                    negative = R.color.greyDefault
            )
            alertDialog.show()
        }
    }

    /**
     * Typing in name or email clears that field's error. Errors are set by validateFields and
     * removed only here.
     */
    private fun setupValidation() {
        addDisposable(
                etName.textChanges()
                        .skipInitialValue()
                        .observeOn(uiScheduler)
                        .subscribe {
                            tilName.clearInputValidation()
                        }
        )
        addDisposable(
                etEmail.textChanges()
                        .skipInitialValue()
                        .observeOn(uiScheduler)
                        .subscribe {
                            tilEmail.clearInputValidation()
                        }
        )
    }

    /**
     * The email checks return early, but the name check only records its failure. With both fields
     * empty, both errors show and the result is false.
     */
    private fun validateFields(): Boolean {
        var isNameValid = true
        if (etName.text.isNullOrBlank()) {
            tilName.validateInput(getString(R.string.error_name_empty))
            isNameValid = false
        }

        if (etEmail.text.isNullOrBlank()) {
            tilEmail.validateInput(getString(R.string.error_email_empty))
            return false
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.text.toString()).matches()) {
            tilEmail.validateInput(getString(R.string.error_invalid_email))
            return false
        }

        return isNameValid
    }

    private fun buildForm() = ProfileForm(
            detail?.id ?: 0,
            etName.text.toString(),
            etEmail.text.toString(),
            etAddress.text.toString(),
            etDepartment.text.toString(),
            etJobLevel.text.toString(),
            if (etJoinDate.text.isNullOrBlank()) {
                ""
            } else {
                DateUtils.convertDateFormat(etJoinDate.text.toString(), "dd MMM yyyy", "yyyy-MM-dd")
            } ?: "",
            locations.filter { it.checked }.mapNotNull { it.id }.toMutableList(),
            schedules.filter { it.checked }.mapNotNull { it.id }.toMutableList(),
            roleIndex == 0 // is admin
    )

    override fun onDateSet(p0: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Only the date is set; the time of day keeps the current clock value, which the dd MMM
        // yyyy format drops anyway.
        val time = Calendar.getInstance().apply {
            set(year, monthOfYear, dayOfMonth)
        }.time
        val joinDate = DateUtils.formatDate(time, "dd MMM yyyy")
        etJoinDate.setText(joinDate)
    }

    /**
     * Only the start of loading is handled here. Progress is cleared in showErrorMessage,
     * onProfileSaved or onTerminated.
     */
    override fun setLoading(requestCode: Int, isLoading: Boolean) {
        when (requestCode) {
            // save profile
            100 -> {
                if (isLoading) {
                    btnSave.showProgress {
                        setTouchBlocked(false)
                        buttonTextRes = R.string.state_submitting
                        progressColorRes = R.color.white
                    }
                }
            }
            // terminate employee
            103 -> {
                if (isLoading) {
                    setTouchBlocked(false)
                    txtTerminate.showProgress {
                        buttonText = getString(R.string.label_terminate_employee)
                        progressColorRes = R.color.redDefault
                    }
                }
            }
        }
    }


    /**
     * Restores the label of the button whose request failed; other request codes only get the
     * toast.
     */
    override fun showErrorMessage(requestCode: Int, errorMessage: String) {
        super.showErrorMessage(requestCode, errorMessage)

        when (requestCode) {
            // save profile
            100 -> {
                btnSave.hideProgress(R.string.action_save_changes)
            }
            // terminate employee
            103 -> {
                txtTerminate.hideProgress(R.string.label_terminate_employee)
            }
        }

        setTouchBlocked(true)
        showTopToast(errorMessage)
    }

    override fun onProfileSaved() {
        setTouchBlocked(true)
        val resultIntent = Intent().apply {
            // false tells the caller this result is a save, not a termination.
            putExtra("extra_is_terminate", false)
        }
        setResult(Activity.RESULT_OK, resultIntent)

        btnSave.showProgressComplete(R.string.label_success_request_general)
        delayedFinish()
    }

    override fun onTerminated() {
        setTouchBlocked(true)
        showTopToast(getString(R.string.label_success_terminate))
        val resultIntent = Intent().apply {
            // true marks the result as a termination.
            putExtra("extra_is_terminate", true)
        }
        setResult(Activity.RESULT_OK, resultIntent)

        // Restores the terminate label; the save path instead shows a completion state.
        txtTerminate.hideProgress(R.string.label_terminate_employee)

        delayedFinish()
    }

    /**
     * The click listener is attached only here, so the location field does nothing until options
     * arrive. The listener reads this.locations at click time, so it opens with the latest applied
     * selection.
     */
    override fun showLocations(locations: Map<Long, CheckBoxField>) {
        this.locations = mergeSelections(
                detail?.locationIds?.split(","),
                locations
        )

        etLocation.setOnClickListener {
            showMultiChoice(getString(R.string.label_select_location), this.locations, multipleChoiceResultListener, "location_tag")
        }
    }

    /**
     * Same flow as showLocations, but for schedules: merges the profile's schedule ids and only
     * then enables the field's dialog.
     */
    override fun showWorkSchedules(schedules: Map<Long, CheckBoxField>) {
        this.schedules = mergeSelections(
                detail?.scheduleIds?.split(","),
                schedules
        )

        etWorkSchedule.setOnClickListener {
            showMultiChoice(getString(R.string.label_select_schedule), this.schedules, multipleChoiceResultListener, "schedule_tag")
        }
    }
}
