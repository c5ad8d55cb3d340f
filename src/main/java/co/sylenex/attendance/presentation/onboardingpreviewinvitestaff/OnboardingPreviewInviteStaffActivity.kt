/*
 * Shows step 3 of onboarding, where the user either picks a phone contact to invite or skips
 * inviting. Choosing a contact checks the READ_CONTACTS permission, asks for it if missing, then
 * opens the system phone picker; the picked row becomes a StaffInvitationInput that is passed,
 * with the schedule and location ids from the launching intent, to OnboardingInviteStaffActivity.
 * Skipping marks onboarding as done, asks the presenter to save the schedule and location
 * assignment, and opens MainActivity. The permission request and the picker share request code
 * 101, and each callback checks it before acting.
 */
package co.sylenex.attendance.presentation.onboardingpreviewinvitestaff

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.common.OnboardingStep
import co.sylenex.attendance.common.StringUtils
import co.sylenex.attendance.ext.setTitleScrollBehaviorEnabled
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.ext.startActivityOrClearTask
import co.sylenex.attendance.data.dto.StaffInvitationInput
import co.sylenex.attendance.presentation.main.MainActivity
import co.sylenex.attendance.presentation.onboardinginvitestaff.OnboardingInviteStaffActivity

import dagger.android.AndroidInjection

import kotlinx.android.synthetic.main.activity_onboarding_preview_invite_staff.*

class OnboardingPreviewInviteStaffActivity :
    BaseMvpActivity<OnboardingPreviewInviteStaffContract, OnboardingPreviewInviteStaffView>(),
    OnboardingPreviewInviteStaffView {

    companion object {
        /**
         * The keys must match those read in readExtras; a null id is allowed.
         */
        fun createIntent(context: Context, locationId: Long?, scheduleId: Long?): Intent {
            val intent = Intent(context, OnboardingPreviewInviteStaffActivity::class.java)
            intent.putExtra("extra_location_id", locationId)
            intent.putExtra("extra_schedule_id", scheduleId)
            return intent
        }
    }

    // readExtras replaces these, possibly with null; the skip button sends null as 0, while the
    // invite intent passes null through unchanged.
    private var locationId: Long? = 0
    private var scheduleId: Long? = 0

    // Because of the safe cast, an extra holding a value of any other type also reads as null.
    override fun readExtras(extras: Bundle?) {
        // A missing or null id is kept as null.
        locationId = extras?.get("extra_location_id") as? Long
        scheduleId = extras?.get("extra_schedule_id") as? Long
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupViews()
        bindClickListeners()
    }

    private fun setupViews() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The fixed progress of 70 goes with the step number 3 formatted into the title below.
        with(progressBar) {
            progress = 70
        }
        title = getString(R.string.formatter_step, 3)
        txvTitle.setText(R.string.label_intro_onboarding_invite_staff_title)
        txvSubtitle.setText(R.string.label_intro_onboarding_invite_staff_subtitle)
        collapsingToolbarLayout.setTitleScrollBehaviorEnabled(false, false)
    }

    private fun bindClickListeners() {
        btnUseContact.setOnClickListener {
            pickContactWithPermission()
        }
        btnSkipInvite.setOnClickListener {
            // saveScheduleAndLocation reports nothing back to this view, so MainActivity opens
            // right after the requests are issued, without waiting for them.
            session.setOnboardingStep(OnboardingStep.STEP_DONE)
            presenter.saveScheduleAndLocation(
                session.activeOrganizationUserId,
                scheduleId ?: 0,
                locationId ?: 0
            )
            startActivityOrClearTask(Intent(this, MainActivity::class.java), true)
        }
    }

    // True when the contacts permission has not been granted yet
    private fun hasContactsPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        ) != PERMISSION_GRANTED


    // Returns null when no uri came back or the query yields no row; otherwise only the first row
    // is read.
    private fun readContactInvitation(intentData: Uri?): StaffInvitationInput? {
        intentData ?: return null
        val cursor: Cursor? = contentResolver.query(intentData, null, null, null, null)
        var staffInvitation: StaffInvitationInput? = null
        if (cursor != null && cursor.moveToFirst()) {

            // data1 and display_name are the phone number and display name columns of the phone
            // rows the picker returns.
            val phoneIndex = cursor.getColumnIndex("data1")
            val nameIndex = cursor.getColumnIndex("display_name")

            val phone = StringUtils.cleanPhoneNumber(cursor.getString(phoneIndex))
            val name = cursor.getString(nameIndex)

            staffInvitation = StaffInvitationInput(name, phone)
        }
        // Closed on every path, including when the cursor had no row.
        cursor?.close()
        return staffInvitation
    }


    // hasContactsPermission is true when the permission is missing, so this branch requests it and
    // onRequestPermissionsResult opens the picker once it is granted.
    private fun pickContactWithPermission() {
        if (hasContactsPermission()) {
            // 101 is also the picker's request code; the two results arrive in different
            // callbacks, so they do not clash.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_CONTACTS),
                101
            )
        } else {
            pickContact()
        }
    }

    private fun pickContact() {
        // Picking from the phone content uri returns a uri to a single phone row, which
        // readContactInvitation then queries.
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        startActivityForResult(intent, 101)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when {
            // Cancelled picks and other request codes fall through with nothing done.
            resultCode == Activity.RESULT_OK && requestCode == 101 -> {
                // Inside apply, this is the invitation, so the activity must be named explicitly;
                // newIntent takes the schedule id before the location id, the reverse of
                // createIntent.
                readContactInvitation(intent?.data)?.apply {
                    val identityIntent =
                        OnboardingInviteStaffActivity.newIntent(
                            this@OnboardingPreviewInviteStaffActivity,
                            scheduleId,
                            locationId,
                            this
                        )
                    startActivity(identityIntent)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first result is checked, matching the single permission requested; an empty
            // result array counts as denied.
            101 -> if ((grantResults.isNotEmpty()
                        && grantResults[0] == PERMISSION_GRANTED)
            ) {
                pickContact()
                // perform action when allow permission success
            } else {
                showTopToast("Permission denied")
            }
        }
    }

    override fun setLoading(loadingRes: Int, isShowError: Boolean) {

    }

    override fun initInjection() = AndroidInjection.inject(this)

    override fun getLayoutResId() = R.layout.activity_onboarding_preview_invite_staff

    // Runs the base handler first, then also shows the message text as a top toast.
    override fun showErrorMessage(
        errorMessageId: Int,
        errorMessage: String
    ) {
        super.showErrorMessage(
            errorMessageId,
            errorMessage
        )
        showTopToast(errorMessage)
    }
}
