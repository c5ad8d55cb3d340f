/*
 * Screen that lets the user attach staff to each office-hour entry of a schedule. It then either
 * publishes the assignment or, in view mode, hands the edited entries back to the caller. The
 * entries arrive as a parcelable array in the launch intent and are shown by the adapter. Each
 * row's invite action opens the staff picker, and the picked ids are written into that entry
 * before the list is resubmitted. On submit, every entry becomes a UserScheduleForm sent through
 * the presenter, with progress reported by setLoading and the outcome by showSuccess or
 * showErrorMessage.
 */
package co.sylenex.attendance.presentation.assignstaff

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseProcessMvpActivity
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.data.dto.UserScheduleForm
import co.sylenex.attendance.presentation.staffselection.StaffSelectionActivity
import co.sylenex.attendance.ext.openGuidebookSchedule
import co.sylenex.attendance.ext.setDateIndexAdapter
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.tour.ActivityTracker
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_assign_staff.*

class AssignStaffActivity : BaseProcessMvpActivity<AssignStaffPresenterContract, AssignStaffView, AssignStaffEvent>(),
        AssignStaffView, AssignStaffAdapter.AssignStaffListener, View.OnClickListener {

    // Entries read from the intent. This same list is changed in place by onActivityResult, shown
    // by the adapter, and either sent on submit or returned in view mode.
    private lateinit var scheduleOfficeHours: List<ScheduleOfficeHour>
    private lateinit var adapter: AssignStaffAdapter
    private var hasEffectiveEndDate = false
    private var scheduleId: Long = 0L
    // Entry whose invite opened the staff picker; onActivityResult writes the picked ids into the
    // entry with this id.
    private var selectedScheduleId: Long? = null
    // When true, the submit button returns local edits instead of calling the presenter.
    private var isViewMode: Boolean = false

    // The picker receives the entry's current user ids as preselection, the entries sharing its
    // repeat start date, and ids it must not offer.
    override fun onInviteStaff(scheduleOfficeHourId: Long, userIds: List<Long>?) {
        selectedScheduleId = scheduleOfficeHourId
        // first throws if no entry has this id, so the adapter must report only ids taken from
        // scheduleOfficeHours.
        val schedules = scheduleOfficeHours.first { it.id == scheduleOfficeHourId }
            .let {
                val repeatDate = it.repeatStartDate
                scheduleOfficeHours.filter { schedule -> schedule.repeatStartDate?.contains(repeatDate.orEmpty()) == true }
            }

        // Collects ids already assigned to same-date entries with the other holiday flag. Example:
        // entry A has date D, holiday false and users [1, 2], and entry B has date D, holiday true
        // and users [3]; inviting for A yields [3], and inviting for B yields [1, 2].
        val assignedStaffIds = scheduleOfficeHours.first { it.id == scheduleOfficeHourId }
            .let {
                val isHoliday = it.holiday
                val repeatDate = it.repeatStartDate

                scheduleOfficeHours.filter { schedule ->
                    schedule.repeatStartDate?.contains(repeatDate.orEmpty()) == true && schedule.holiday != isHoliday
                }.flatMap { schedule -> schedule.organizationUserIds }.toLongArray()
            }

        // REQUEST_CODE_STAFF ties this launch to the branch in onActivityResult.
        startActivityForResult(StaffSelectionActivity.createIntent(
            this,
            getString(R.string.label_assign_staff),
            preSelections = userIds?.toLongArray(),
            scheduleOfficeHours = schedules,
            unSelectableStaffIds = assignedStaffIds,
        ), REQUEST_CODE_STAFF)
    }

    override fun getLayoutResId(): Int = R.layout.activity_assign_staff

    override fun initInjection() = AndroidInjection.inject(this)

    // A missing bundle or key falls back to an empty list, id 0 and both flags false; each
    // parcelable is cast to ScheduleOfficeHour, so any other type in the array throws.
    override fun readExtras(bundle: Bundle?) {
        scheduleOfficeHours = bundle?.getParcelableArray(EXTRA_FWH)?.map { it as ScheduleOfficeHour }?.toList()
            ?: listOf()
        scheduleId = bundle?.getLong(EXTRA_SCHEDULE_ID) ?: 0L
        hasEffectiveEndDate = bundle?.getBoolean(EXTRA_HAS_EFFECTIVE_END_DATE) ?: false
        isViewMode = bundle?.getBoolean(EXTRA_IS_VIEW_MODE) ?: false
    }

    // Finishes with RESULT_OK and has_published set to true, so the launching screen learns the
    // assignment was sent; closing goes through delayedFinish.
    override fun showSuccess() {
        btnSubmit.showProgressComplete(R.string.label_success_request_general)
        val intent = Intent()
        intent.putExtra(EXTRA_HAS_PUBLISHED, true)
        setResult(Activity.RESULT_OK, intent)
        delayedFinish()
    }

    override fun initViews(bundle: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.label_assign_staff)

        setupAdapter()

        if (isViewMode) {
            // In view mode the button only applies the edits locally, so it is labelled as apply.
            btnSubmit.text = getString(R.string.action_apply)
        }

        btnSubmit.setOnClickListener(this)
    }

    override fun showErrorMessage(event: AssignStaffEvent?, errorMessage: String) {
        // Calls the AssignStaffView implementation of showErrorMessage rather than the base
        // activity's.
        super<AssignStaffView>.showErrorMessage(event, errorMessage)
        // Passes true, the same value setLoading passes when a request stops loading.
        setTouchBlocked(true)
        when (event) {
            AssignStaffEvent.PROCESS_ASSIGN_STAFF -> {
                // Replaces the submitting spinner with the publish label.
                btnSubmit.hideProgress(R.string.action_publish)
            }
            else -> {}
        }

        this.showTopToast(errorMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only staff picker results are handled; a cancelled pick leaves every entry unchanged.
        if (requestCode == REQUEST_CODE_STAFF && resultCode == Activity.RESULT_OK) {
            val staffIds = data?.getLongArrayExtra("staff_ids")
            for (scheduleOfficeHour in scheduleOfficeHours) {
                if (scheduleOfficeHour.id == selectedScheduleId) {
                    // A missing staff_ids array clears the entry's staff to an empty list.
                    scheduleOfficeHour.organizationUserIds = staffIds?.toList() ?: listOf()
                }
            }
            // Resubmits the list so the rows reflect the updated staff.
            adapter.submitList(scheduleOfficeHours)
        }
    }

    override fun onBackPressed() {
        // While the tour is enabled, back presses are ignored.
        if (adminTourManager.isEnabled()) {
            return
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                // View mode returns the edited entries to the caller without a network call;
                // otherwise the assignment is sent to the server.
                if (isViewMode) {
                    returnResultAndFinish()
                } else {
                    submitSchedules()
                }
            }
        }
    }

    // Only the assign request drives the button. It is disabled while loading and shows a spinner
    // when loading starts; showSuccess or showErrorMessage replaces the spinner later, not this
    // method.
    override fun setLoading(event: AssignStaffEvent?, isLoading: Boolean) {
        when (event) {
            AssignStaffEvent.PROCESS_ASSIGN_STAFF -> {
                btnSubmit.isEnabled = !isLoading
                setTouchBlocked(!isLoading)

                if (isLoading)
                    btnSubmit.showProgress {
                        buttonTextRes = R.string.state_submitting
                        progressColorRes = R.color.white
                    }
            }
            else -> {}
        }
    }

    // Builds one form per entry in list order, including entries with no staff, and sends them
    // with the session's active organization id and this schedule's id.
    private fun submitSchedules() {
        val organizationUserSchedule = ArrayList<UserScheduleForm>(scheduleOfficeHours.size)

        for (f in scheduleOfficeHours) {
            val ids = f.organizationUserIds

            val userSchedule = UserScheduleForm(f.id, ids)
            organizationUserSchedule.add(userSchedule)
        }

        presenter.assignStaff(session.activeOrganizationId, scheduleId, organizationUserSchedule)
    }

    // Returns the edited entries, staff ids included, under the same key the intent used to
    // deliver them.
    private fun returnResultAndFinish() {
        val intent = Intent()
        intent.putExtra(EXTRA_FWH, scheduleOfficeHours.toTypedArray())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setupAdapter() {
        adapter =
            AssignStaffAdapter(
                this,
                hasEffectiveEndDate
            )

        adapter.apply {
            rvWorkHours.setDateIndexAdapter(this)
            submitList(scheduleOfficeHours)
        }

        // Runs after submitList, so itemCount reflects the loaded entries.
        showAdminTour()
    }

    private fun showAdminTour() {
        // The tour targets the first row only when there are at least two entries.
        if (adapter.itemCount > 1) {
            // Once the list has been laid out, the first row's view can be looked up at once;
            // findViewHolderForAdapterPosition may still return null, which is passed on as is.
            if (ViewCompat.isLaidOut(rvWorkHours) && !rvWorkHours.isLayoutRequested) {
                adminTourManager.trackViewFocus(
                    this@AssignStaffActivity,
                    rvWorkHours.findViewHolderForAdapterPosition(0)?.itemView,
                )
            } else {
                // Wait for the first layout pass so the first item view exists
                rvWorkHours.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed on the first call, so the tour is triggered once and not on
                        // every later layout.
                        view.removeOnLayoutChangeListener(this)
                        adminTourManager.trackViewFocus(
                            this@AssignStaffActivity,
                            rvWorkHours.findViewHolderForAdapterPosition(0)?.itemView,
                        )
                    }
                })
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_guidebook, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_guidebook) {
            openGuidebookSchedule()
        }
        // Every item, the guidebook one included, is still passed to the base handler.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_FWH = "flexible_work_hours"
        private const val EXTRA_SCHEDULE_ID = "schedule_id"
        private const val EXTRA_HAS_EFFECTIVE_END_DATE = "has_effective_end_date"
        private const val EXTRA_IS_VIEW_MODE = "is_view_mode"
        /**
         * Matches only the staff picker launched by onInviteStaff.
         */
        private const val REQUEST_CODE_STAFF = 10
        /**
         * Public, so the launching screen can read the published flag from the result.
         */
        const val EXTRA_HAS_PUBLISHED = "has_published"

        /**
         * Counterpart of readExtras: the keys written here are the ones read there, and the
         * entries travel as a parcelable array.
         */
        fun createIntent(
            context: Context,
            scheduleId: Long,
            scheduleOfficeHours: List<ScheduleOfficeHour>,
            hasEffectiveEndDate: Boolean,
            isViewMode: Boolean = false
        ): Intent {
            val intent = Intent(context, AssignStaffActivity::class.java)
            intent.putExtra(EXTRA_SCHEDULE_ID, scheduleId)
            intent.putExtra(EXTRA_FWH, scheduleOfficeHours.toTypedArray())
            intent.putExtra(EXTRA_HAS_EFFECTIVE_END_DATE, hasEffectiveEndDate)
            intent.putExtra(EXTRA_IS_VIEW_MODE, isViewMode)
            return intent
        }
    }

    // Filled by AndroidInjection.inject in initInjection; onBackPressed and showAdminTour read it.
    @Inject
    lateinit var adminTourManager: ActivityTracker
}
