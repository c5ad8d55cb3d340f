/*
 * Runs the screen where an owner fills in staff invitations, each from a picked phone contact plus
 * an optional location, and sends one. The activity builds the list adapter with one blank row and
 * then asks the presenter for initial data, which comes back through showLocations and
 * showInvitedStaff. Row callbacks go through the READ_CONTACTS permission, the contact picker and
 * the location dialog, and the results are written back into the adapter. Invite validates every
 * row and asks for a share channel, which is kept in pendingState. It then sends only the first
 * row to the presenter, and on success opens the messaging app and finishes with RESULT_OK.
 */
package co.sylenex.attendance.presentation.invitestaff

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.ShareChannel
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.ext.goToMessagingApp
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.showInvitationDialog
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.data.dto.InviteStaffData
import co.sylenex.attendance.data.dto.OrganizationInfo
import co.sylenex.attendance.data.dto.StaffInvitationInput
import co.sylenex.attendance.model.OrganizationLocation
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_invite_staff.*

class InviteStaffActivity : BaseMvpActivity<InviteStaffPresenterContract, InviteStaffView>(),
        InviteStaffAdapter.InviteStaffAdapterListener, InviteStaffView, View.OnClickListener {

    // Holds the invitation rows; nulled on the view in onDestroy, so every use goes through a safe
    // call.
    private var adapter : InviteStaffAdapter? = null
    // Filled by showInvitedStaff; buildInvitationMessage reads owner and organization names from
    // it, which stay null if the data has not arrived.
    private var organizationInfo : OrganizationInfo? = null
    // Row waiting for a picked contact; set by onContactClick, read in onActivityResult, then
    // reset to -1.
    private var pendingPosition = -1
    // Share channel chosen in the invitation dialog, kept until the presenter reports success in
    // showMessage.
    private var pendingState: ShareChannel? = null
    private var locations : List<OrganizationLocation>? = null
    // Index into locations, where -1 means the dash entry, meaning no location; the picker shows
    // it shifted by one because of the leading dash.
    private var selectedLocationIndex = Int.MIN_VALUE

    override fun getLayoutResId(): Int = R.layout.activity_invite_staff

    override fun readExtras(bundle: Bundle?){

    }

    override fun initViews(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupRecyclerView()

        setupInviteButton()

        startPresenter()
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun showInvitedStaff(organizationInfo: OrganizationInfo) {
        this.organizationInfo = organizationInfo
    }

    override fun showLocations(locations: List<OrganizationLocation>) {
        this.locations = locations

        // Only the first location update enables input and seeds row 0. Later emissions replace
        // the list but keep the current selection.
        adapter?.let { nnAdapter ->
            if (!nnAdapter.inputEnabled) {
                nnAdapter.inputEnabled = true
                val initial = locations.getOrNull(0)
                // With an empty list the initial location is null and the selection becomes -1,
                // the dash entry.
                selectedLocationIndex = if (initial != null) 0 else -1
                nnAdapter.updateLocation(0, initial)
            }
        }
    }

    override fun setLoading(requestCode: Int, isLoading: Boolean) {
        // 101 is the code the presenter uses for saveInvitation, so only the invite request drives
        // the button progress.
        if (requestCode == 101) {
            if (isLoading) {
                setTouchBlocked(false)

                btnInvite.showProgress {
                    buttonTextRes = R.string.state_submitting

                    progressColorRes = R.color.white
                }
            }
        }
    }

    override fun showErrorMessage(requestCode: Int, errorMessage: String) {
        // Calls the InviteStaffView default explicitly, because more than one supertype declares
        // this method.
        super<InviteStaffView>.showErrorMessage(requestCode, errorMessage)

        // Unlike setLoading, this runs for any request code.
        setTouchBlocked(true)

        if (requestCode == 101) {
            btnInvite.hideProgress(R.string.action_invite_staff)
        }

        showTopToast(errorMessage)
    }

    override fun showMessage(resId: Int) {
        super<InviteStaffView>.showMessage(resId)
    }

    // The presenter calls this after a successful invite, passing the normalized phone number that
    // was sent.
    override fun showMessage(phoneNumber: String) {
        analyticManager.logEvent(AnalyticsEvent.INVITE_STAFF)

        with(btnInvite) {
            showProgressComplete(R.string.label_success_request_general)

            // Skipped when no channel was chosen, but the screen still closes with RESULT_OK
            // below.
            pendingState?.let { state ->
                this@InviteStaffActivity.goToMessagingApp(
                    state,
                    phoneNumber,
                    buildInvitationMessage()
                )
            }
        }

        setResult(Activity.RESULT_OK)

        finish()
    }

    override fun onContactClick(position: Int) {
        pendingPosition = position
        pickContact()
    }

    override fun onLocationClick(position: Int) {
        showLocationPicker(position)
    }

    override fun onAddMoreClick() {
        adapter?.addInvitation()
    }

    override fun onDeleteClick(position: Int) {
        val model = adapter?.copyInvitations()?.getOrNull(position)

        // Asks for confirmation only when the row has both a name and a phone number (or the row
        // is missing). A row with either field empty is removed at once.
        if (model?.staffInvitationInput?.name?.isEmpty() != true && model?.staffInvitationInput?.phone_number?.isEmpty() != true) {
            AlertDialog.Builder(this)
                .apply {
                    setMessage(R.string.dialog_delete_invitation)

                    setPositiveButton(R.string.action_delete) { dialog, _ ->
                        dialog.cancel()
                        adapter?.removeInvitation(position)
                    }

                    setNegativeButton(R.string.action_cancel) { dialog, _ ->
                        dialog.cancel()
                    }
                }
                .create()
                .also {
                    it.overrideButtonColors(
                        negative = R.color.redDefault,
                        positive = R.color.greyDefault
                    )
                }
                .show()
        } else {
            adapter?.removeInvitation(position)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnInvite -> {
                validateAndInvite()
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, InviteStaffActivity::class.java)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        rvInviteStaff.adapter = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Same code as the permission request and the invite request; here it means a
                // contact picked through pickContact.
                101 -> data?.data?.also { uri ->
                    // Query the contact
                    val cursor = contentResolver.query(uri, null, null, null, null)
                    // The picked URI comes from the Phone content URI, so one row holds both the
                    // number and the display name.
                    if (cursor?.moveToFirst() == true) {
                        // Get the phone number and name
                        val phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                        val phoneNumber = cursor.getString(phoneIndex)
                        val cleanPhoneNumber = StringUtils.cleanPhoneNumber(phoneNumber)
                        val name = cursor.getString(nameIndex)

                        // Writes into the row recorded by onContactClick.
                        adapter?.updateInvitation(pendingPosition, StaffInvitationInput(name, cleanPhoneNumber))

                        pendingPosition = -1
                    }

                    // Closed whether or not a row was read; a null cursor is skipped by the safe
                    // call.
                    cursor?.close()
                }
                else -> { }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            101 -> {
                // An empty grantResults array counts as denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickContact()
                } else {
                    showTopToast("Permission denied")
                }
            }
            else -> { }
        }
    }

    private fun setupInviteButton() {
        btnInvite.setOnClickListener(this)
        // Binding lets showProgress and hideProgress change the button's text and spinner later.
        bindProgressButton(btnInvite)
    }

    private fun pickContact() {
        val permission = Manifest.permission.READ_CONTACTS

        // Without the permission, this asks for it and returns; onRequestPermissionsResult calls
        // pickContact again when it is granted.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), 101)
            return
        }

        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)

        when {
            // Shows an error toast instead of starting the picker when no app can handle
            // ACTION_PICK.
            intent.resolveActivity(packageManager) != null -> {
                startActivityForResult(intent, 101)
            }
            else -> {
                showTopToast(R.string.error_contact_activity_not_found)
            }
        }
    }

    private fun setupRecyclerView() {
        // Starts with one empty row, so the list is never empty before the first add.
        adapter = InviteStaffAdapter(
            mutableListOf(InviteStaffData()),
            this
        )
        rvInviteStaff.adapter = adapter
    }

    private fun startPresenter() {
        presenter.loadInitialData()
    }

    private fun validateAndInvite() {
        // validate the names and phone numbers of the invitations
        adapter?.copyInvitations()?.also { inviteData ->
            if (inviteData.isEmpty() || inviteData.any { it.staffInvitationInput.name.isEmpty() || it.staffInvitationInput.phone_number.isEmpty() }){
                showTopToast(R.string.error_invite_has_empty_data)
            } else if (inviteData.any { !StringUtils.isValidAlphaName(it.staffInvitationInput.name) }) {
                showTopToast(R.string.error_staff_name_invalid)
            } else {
                showInvitationDialog { state ->
                    submitInvite(state)
                }
            }
        }
    }

    private fun buildInvitationMessage(): String {
        // Only the first row's phone number goes into the message. With no adapter, the result is
        // an empty string.
        return adapter?.copyInvitations()?.let {
            getString(
                R.string.message_invitation_message,
                organizationInfo?.ownerName,
                organizationInfo?.organizationName,
                it[0].staffInvitationInput.phone_number
            )
        }?: ""
    }

    private fun submitInvite(state: ShareChannel) {
        pendingState = state

        adapter?.copyInvitations()?.also { inviteData ->
            val inviteModel = inviteData[0]
            val phoneNumber = StringUtils.normalizePhoneNumber(inviteModel.staffInvitationInput.phone_number)
            presenter.saveInvitation(
                inviteModel.staffInvitationInput.name,
                phoneNumber,
                inviteModel.locationId,
                inviteModel.twilio
            )
        }
    }

    private fun showLocationPicker(position: Int) {
        AlertDialog.Builder(this)
            .apply {
                setTitle(R.string.hint_staff_location)

                // Entry 0 is the dash for no location, so entry i+1 is locations[i].
                val locationNames = mutableListOf(getString(R.string.label_dash)).apply {
                    locations?.forEach { add(it.name.orEmpty()) }
                }.toTypedArray()

                // Converts back to a location index: for example, tapping the third entry
                // (which=2) selects locations[1], and tapping the dash gives -1.
                setSingleChoiceItems(locationNames, selectedLocationIndex + 1) { dialog, which ->
                    selectLocation(position, which - 1)
                    dialog.cancel()
                }

                setNegativeButton(R.string.action_cancel) { dialog, _ ->
                    dialog.cancel()
                }
            }
            .create()
            .also {
                it.overrideButtonColors(
                    positive = R.color.greyDefault
                )
            }
            .show()
    }

    private fun selectLocation(position: Int, locationIndex: Int) {
        // Re-picking the current selection does nothing, even for a different row position.
        if (selectedLocationIndex == locationIndex) {
            return
        }
        selectedLocationIndex = locationIndex
        // For -1 (the dash), the stored index changes but the adapter row is left as it was.
        locations?.getOrNull(locationIndex)?.let { location ->
            adapter?.updateLocation(position, location)
        }
    }
}
