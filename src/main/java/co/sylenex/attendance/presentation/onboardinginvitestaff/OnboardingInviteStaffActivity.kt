/*
 * Shows the staff to invite during onboarding and sends them to the presenter. The list starts
 * with the contact from the intent extras and grows through the phone's contact picker, which
 * first needs READ_CONTACTS. The activity and OnboardingStaffAdapter share one staffList instance,
 * so each change is followed by notifyDataSetChanged. Pressing the invite button checks every
 * name, then calls presenter.inviteStaff. The presenter calls back onStaffInvited, which marks
 * onboarding done, asks the presenter to assign the returned ids plus the active user to the
 * location and scheduler from the extras, and opens MainActivity.
 */
package co.sylenex.attendance.presentation.onboardinginvitestaff

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.OnboardingStep
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.ext.getRecyclerPosition
import co.sylenex.attendance.ext.setTitleScrollBehaviorEnabled
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.data.dto.StaffInvitationInput
import co.sylenex.attendance.model.OrganizationUser
import co.sylenex.attendance.presentation.main.MainActivity
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_onboarding_invite_staff.*

class OnboardingInviteStaffActivity: BaseMvpActivity<InviteStaffPresenter, OnboardingInviteStaffView>(), OnboardingInviteStaffView, OnboardingStaffAdapter.StaffListListener {
    // Stays null until setupRecyclerView runs, so calls made before that go through ?. and do
    // nothing.
    private var adapter: OnboardingStaffAdapter? = null
    // The adapter holds this same instance and reads it by position, so every add or remove here
    // must be followed by a notify call.
    private val staffList = arrayListOf<StaffInvitationInput>()
    // Replaced in readExtras. It becomes null when the extras bundle or the id extra is null, and
    // assignStaff skips a null id.
    private var locationId: Long? = 0L
    // Read the same way as locationId and passed to assignToSchedule, which skips it when it is
    // null.
    private var schedulerId: Long? = 0L

    companion object {
        /**
         * Used for both the permission request and the picker result, and each callback checks for
         * it.
         */
        const val CONTACT_REQUEST_CODE = 101
        /**
         * The presenter tags the invite request with this code, and setLoading reacts only to it.
         */
        const val INVITE_STAFF_RQ = 100

        /**
         * The ids are nullable, so they are stored as boxed Longs. readExtras reads them back with
         * get and a safe cast, which keeps a null id as null.
         */
        fun newIntent(context: Context, schedulerId: Long?, locationId: Long?, contact: StaffInvitationInput) : Intent =
            Intent(context, OnboardingInviteStaffActivity::class.java).apply {
                putExtra("extras_scheduler_id", schedulerId)
                putExtra("extras_location_id", locationId)
                putExtra("extras_staff_contact", contact)
            }
    }

    override fun showErrorMessage(requestCode: Int, errorMessage: String) {
        // Runs the base error handling first, then also shows the message as a top toast.
        super.showErrorMessage(requestCode, errorMessage)
        showTopToast(errorMessage)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_onboarding_invite_staff
    }

    override fun readExtras(extras: Bundle?) {
        // If the contact extra is missing, an empty StaffInvitationInput is added, so the list
        // always starts with one entry.
        staffList.add(extras?.getParcelable<StaffInvitationInput>("extras_staff_contact") ?: StaffInvitationInput())
        // If setupRecyclerView has not run yet, adapter is null and this does nothing. The adapter
        // picks up the list when it is created.
        adapter?.notifyDataSetChanged()
        // A missing or null id is kept as null, so assignStaff skips it.
        locationId = extras?.get("extras_location_id") as? Long
        schedulerId = extras?.get("extras_scheduler_id") as? Long
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupToolbar()
        setupRecyclerView()
        setupClickListeners()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        progressBar.progress = 70
        title = getString(R.string.label_invite_staff)
        txvTitle.setText(R.string.label_onboarding_invite_staff_title)
        txvSubtitle.setText(R.string.label_onboarding_invite_staff_subtitle)
        collapsingToolbarLayout.setTitleScrollBehaviorEnabled(false, false)
    }


    private fun setupRecyclerView() {
        // The adapter gets the same staffList reference and this activity as its listener for add
        // and delete clicks.
        adapter = OnboardingStaffAdapter(staffList, this)
        rvContactList.adapter = adapter
    }

    private fun setupClickListeners() {
        btnAddContact.setOnClickListener {
            // Nothing is sent if any name fails validation; validateStaffNames has already shown
            // the error toast.
            if (validateStaffNames()) {
                presenter.inviteStaff(staffList)
            }
        }
    }

    override fun onAddStaffClicked() {
        // Called by the adapter's trailing "add more" row.
        requestContactsAccess()
    }

    override fun onDeleteStaffClicked(position: Int) {
        // notifyDataSetChanged rebinds every row, and each delete listener captures its position
        // at bind time. A narrower notify would leave later rows holding stale positions, and a
        // tap could then remove the wrong entry or go out of range.
        staffList.removeAt(position)
        adapter?.notifyDataSetChanged()
    }

    private fun requestContactsAccess() {
        // When access is missing, the picker opens only later, from onRequestPermissionsResult,
        // and only if access is granted.
        if (isContactsPermissionDenied()) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_CONTACTS),
                CONTACT_REQUEST_CODE
            )
        } else {
            launchContactPicker()
        }
    }

    private fun isContactsPermissionDenied() = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_CONTACTS
    ) != PackageManager.PERMISSION_GRANTED

    private fun launchContactPicker() {
        // Picking from the phone data URI returns a single phone row, so readContact can read
        // NUMBER and DISPLAY_NAME from the first row of the returned URI.
        val intent = Intent(
            Intent.ACTION_PICK,
            CommonDataKinds.Phone.CONTENT_URI
        )
        startActivityForResult(intent, CONTACT_REQUEST_CODE)
    }

    // Returns null when the URI is null or the cursor is null or empty. Otherwise it builds an
    // input from the first row's display name and cleaned number.
    private fun readContact(data: Uri?): StaffInvitationInput? {
        var staffInvitationInput: StaffInvitationInput? = null
        // The elvis return exits before any query when the picker gave no URI.
        val cursor = contentResolver.query(
            data ?: return staffInvitationInput,
            null,
            null,
            null,
            null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val numberIndex = cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER)
            val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            // The cleaned number is what gets stored and what onActivityResult compares for
            // duplicates.
            val number = StringUtils.cleanPhoneNumber(cursor.getString(numberIndex))
            val name = cursor.getString(nameIndex)
            staffInvitationInput = StaffInvitationInput(name = name, phone_number = number)
        }
        // Runs on the empty-cursor path too, so the cursor is closed whenever one was returned.
        cursor?.close()
        return staffInvitationInput
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == CONTACT_REQUEST_CODE) {
            readContact(data?.data)?.run {
                // Entries are matched by phone number only. Picking the same number twice keeps a
                // single entry, even under a different name.
                if (!staffList.any { it.phone_number == this.phone_number }) {
                    // Inside run, this is the picked contact, so the activity's list needs the
                    // qualified receiver.
                    this@OnboardingInviteStaffActivity.staffList.add(this)
                }
            }
            // Runs even when nothing was added.
            adapter?.notifyDataSetChanged()
            rvContactList?.let { recyclerView ->
                if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested) {
                    collapsingToolbarLayout.setTitleScrollBehaviorEnabled(false, rvContactList.getRecyclerPosition())
                } else {
                    // Wait for the next layout pass before reading the list position
                    recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first makes it fire once. Otherwise every
                            // later layout would rerun it, and listeners would pile up with each
                            // pick.
                            view.removeOnLayoutChangeListener(this)
                            collapsingToolbarLayout.setTitleScrollBehaviorEnabled(false, rvContactList.getRecyclerPosition())
                        }
                    })
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CONTACT_REQUEST_CODE) {
            // grantResults can be empty when the request is interrupted, so it is checked before
            // index 0 is read.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchContactPicker()
            } else {
                showTopToast("Permission denied")
            }
        }
    }

    override fun setLoading(requestCode: Int, state: Boolean) {
        // Loading changes for any other request code are ignored.
        when (requestCode) {
            INVITE_STAFF_RQ -> {
                setTouchBlocked(!state)
                if (state) {
                    // While the invite request runs, the button shows a spinner with submitting
                    // text. When it ends, the invite label comes back.
                    btnAddContact.showProgress {
                        buttonTextRes = R.string.state_submitting
                        progressColorRes = R.color.white
                    }
                } else {
                    btnAddContact.hideProgress(R.string.action_invite_staff)
                }
            }
        }
    }

    private fun validateStaffNames(): Boolean {
        // This is true only when every name passes, so an empty list counts as valid.
        val isValid = staffList.none { !StringUtils.isValidAlphaName(it.name) }

        if (!isValid) {
            showTopToast(R.string.error_staff_name_invalid)
        }
        return isValid
    }

    /**
     * Assigns all invited organization users and the current user to the selected office and schedule,
     * then opens the main screen.
     *
     * @param organizationUserList invited organization users
     */
    override fun onStaffInvited(organizationUserList: List<OrganizationUser>) {
        // The step is marked done before the assignment requests are sent and before navigation.
        session.setOnboardingStep(OnboardingStep.STEP_DONE)
        // Users without an id are dropped, then the active user is added. For example, invited ids
        // 5, null, 7 with active user 3 give [5, 7, 3].
        val organizationId = organizationUserList.mapNotNull { it.id }.toMutableList()
        organizationId.add(session.activeOrganizationUserId)
        presenter.assignStaff(organizationId, locationId, schedulerId)
        // shouldFinish = true also finishes this screen after the assignments are started.
        startActivityOrClearTask(
            Intent(this, MainActivity::class.java),
            shouldFinish = true
        )
        analyticManager.logEvent(AnalyticsEvent.ONBOARDING_INVITE)
    }
}
