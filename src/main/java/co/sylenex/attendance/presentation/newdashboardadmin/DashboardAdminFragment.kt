/*
 * Shows an admin dashboard: the organization and user header, counts of staff who have and have
 * not clocked in, and shortcut buttons that open other screens. initViews loads shortcuts through
 * the presenter, binds the header from the session and wires all clicks to one handler. When
 * showLocations receives locations, it stores them with an all-locations entry in front and
 * requests counts for the selected index; showDashboard then writes the counts. The location list
 * and the selected index are shared state, and actions that need the list do nothing until
 * showLocations has set it.
 */
package co.sylenex.attendance.presentation.newdashboardadmin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpFragment
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.getRole
import co.sylenex.attendance.ext.openInternalWebPage
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.data.entity.remote.DashboardAdminResource
import co.sylenex.attendance.model.OrganizationLocation
import co.sylenex.attendance.model.Profile
import co.sylenex.attendance.presentation.attendancerequestlist.AttendanceRequestListActivity
import co.sylenex.attendance.presentation.createschedule.CreateScheduleActivity
import co.sylenex.attendance.presentation.inputemail.InputEmailFragment
import co.sylenex.attendance.presentation.invitestaff.InviteStaffActivity
import co.sylenex.attendance.presentation.reporttype.ReportTypeActivity
import co.sylenex.attendance.presentation.staffattendancelist.StaffAttendanceListActivity
import co.sylenex.attendance.presentation.staffattendancelist.StaffAttendanceStatus
import co.sylenex.attendance.util.glide.GlideWith
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_new_dashboard_admin.*
import java.util.Date

class DashboardAdminFragment: BaseMvpFragment<NewDashboardAdminContract, NewDashboardAdminView>(), NewDashboardAdminView, View.OnClickListener {

    companion object {

        fun newInstance() = DashboardAdminFragment()

    }

    /**
     * Position in locationList, where 0 is the prepended all-locations entry; it is kept when
     * showLocations runs again.
     */
    private var selectedLocationIndex = 0

    /**
     * Assigned only in showLocations; the isInitialized checks elsewhere guard against reading it
     * earlier.
     */
    private lateinit var locationList: List<OrganizationLocation>

    override fun showErrorMessage(type: Int, errorMessage: String) {
        // Runs the view interface's default handling first, then shows the same message as a top
        // toast.
        super<NewDashboardAdminView>.showErrorMessage(type, errorMessage)
        requireContext().showTopToast(errorMessage)
    }

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    /**
     * Counts are shown as plain numbers, e.g. an absenceCount of 4 shows "4".
     */
    override fun showDashboard(dashboardAdmin: DashboardAdminResource) {
        txtHasNotClockedInCount.text = dashboardAdmin.absenceCount.toString()
        txtHasClockedInCount.text = dashboardAdmin.presentCount.toString()
    }

    override fun showLocations(locations: List<OrganizationLocation>) {
        // the first entry stands for all locations
        locationList = locations.toMutableList().apply { add(0,OrganizationLocation(name = getString(R.string.label_all_location))) }
        // With two fetched locations the list has three entries, so index 1 is the first fetched
        // location; the label and request follow the current index.
        txtLocation.text = locationList[selectedLocationIndex].name
        requestDashboardAdmin(locationList[selectedLocationIndex].id)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_new_dashboard_admin, container, false)

    override fun readArguments(savedInstanceState: Bundle?) {
    }

    /**
     * The shortcuts load and header binding start before click listeners are attached.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        presenter.loadShortcuts()
        bindHeader()
        setClickListeners()
    }

    /**
     * Loading state is ignored for every request type.
     */
    override fun setLoading(type: Int, isShow: Boolean) {
    }

    override fun onClick(view: View?) {
        // A null view or any id not listed here falls through and does nothing.
        when(view?.id){
            R.id.txtLocation -> showLocationDialog()
            R.id.txtGoToAttendanceActivity -> openStaffAttendanceList(StaffAttendanceStatus.ALL_ACTIVITIES)
            R.id.vShortcutCreateSchedule -> openCreateSchedule()
            R.id.vShortcutInviteStaff -> openInviteStaff()
            R.id.vShortcutReport -> openReportType()
            R.id.vShortcutRequest -> openAttendanceRequestList()
            R.id.txtGoToSylenexDemoRequest -> openDemoRequest()
            R.id.conHasNotClockIn -> openStaffAttendanceList(StaffAttendanceStatus.HAS_NOT_CLOCKED_IN)
            R.id.conHasClockedIn -> openStaffAttendanceList(StaffAttendanceStatus.HAS_CLOCKED_IN)
        }
    }

    private fun openStaffAttendanceList(status: StaffAttendanceStatus){
        // Tapping a count before locations arrive is ignored rather than failing on the
        // uninitialized list.
        if (!::locationList.isInitialized) return
        context?.let {
            // The selected index and full list, including the all-locations entry, are passed
            // together so the index means the same entry on the next screen.
            startActivity(
                StaffAttendanceListActivity.createIntent(
                    context = it,
                    selectedLocation = selectedLocationIndex,
                    locations = locationList,
                    status = status
                )
            )
        }
    }

    private fun openCreateSchedule() {
        activity?.let {
            // Started from the host activity with request code 300, so the result is delivered to
            // the activity's onActivityResult, not this fragment's.
            it.startActivityForResult(CreateScheduleActivity.createIntent(requireContext()),300)
        }
    }

    private fun openInviteStaff() {
        val context = requireContext()
        startActivity(InviteStaffActivity.createIntent(context))
    }

    private fun openReportType() {
        val context = requireContext()
        startActivity(ReportTypeActivity.createIntent(context))
    }

    private fun openAttendanceRequestList() {
        val context = requireContext()
        startActivity(AttendanceRequestListActivity.createIntent(context))
    }

    private fun openDemoRequest(){
        activity?.let {
            // Opens the form in an in-app web page titled with the form label.
            it.openInternalWebPage("https://demo.vendor.example/site/register-demo?utm_source=referral&utm_medium=banner&utm_campaign=attendance%20product%20home",getString(R.string.label_sylenex_form))
        }
    }

    private fun setClickListeners(){
        txtLocation.setOnClickListener(this)
        txtGoToAttendanceActivity.setOnClickListener(this)
        vShortcutCreateSchedule.setOnClickListener(this)
        vShortcutInviteStaff.setOnClickListener(this)
        vShortcutReport.setOnClickListener(this)
        vShortcutRequest.setOnClickListener(this)
        txtGoToSylenexDemoRequest.setOnClickListener(this)
        conHasNotClockIn.setOnClickListener(this)
        conHasClockedIn.setOnClickListener(this)
    }

    private fun bindHeader() {
        // A missing attendance config leaves the organization name null.
        txtOrganizationName.text = session.getAttendanceConfig()?.organizationName
        txtDate.text = DateUtils.formatDate(Date(),"EEE, dd MMM yyyy")
        // firstElement takes only the first profile emitted, so later session changes do not
        // rebind the header; the subscription is handed to addDisposable.
        addDisposable(session.observeAttendance()
            .observeOn(uiScheduler)
            .firstElement()
            .subscribe {
                bindUserProfile(it)
            })
    }

    private fun requestDashboardAdmin(location: Long?){
        // The device time is today's date from the device clock as yyyy-MM-dd; the location id may
        // be null.
        presenter.loadDashboard(
            organizationId = session.activeOrganizationId,
            deviceTime = DateUtils.formatDate(Date(),"yyyy-MM-dd"),
            locationId = location
        )
    }

    private fun bindUserProfile(profile: Profile) {
        txtName.text = profile.name
        val role = resources.getRole(profile.isOwner,profile.isAdmin)
        txtRole.text = role
        GlideWith.with(this)
            .load(profile.avatar)
            .withCacheKey(profile.name ?: "")
            .noTransition()
            .into(ivProfile)
        // The tag lookup keeps a second email prompt from being stacked if one is already shown;
        // the prompt appears only when the profile has no email.
        if(childFragmentManager.findFragmentByTag("tag_input_email_dialog") == null && profile.email.isNullOrEmpty()) {
            InputEmailFragment().show(childFragmentManager, "tag_input_email_dialog")
        }
    }

    private fun showLocationDialog(){
        if (!::locationList.isInitialized) return
        // Names keep the list order, so a dialog position is also a locationList index.
        val locationNames = locationList.map { it.name }.toTypedArray()
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.label_location)
            // Choosing an item stores the index, updates the label, reloads counts for that
            // location and closes the dialog.
            setSingleChoiceItems(locationNames, selectedLocationIndex) { dialog, position ->
                selectedLocationIndex = position
                txtLocation.text = locationList[position].name
                requestDashboardAdmin(locationList[position].id)
                dialog.dismiss()
            }
            show()
        }
    }

}
