/*
 * Shows one organization user's profile: a header with name, role and avatar, plus tabs for
 * profile info and the attendance log. The presenter loads the profile and hands it back through
 * showProfile, which stores it and rebuilds the options menu so the edit action can appear.
 * Editing opens EditProfileActivity for a result. A terminate result closes this screen with OK,
 * and any other OK result re-syncs the profile. On the signed-in user's own profile, the camera
 * button opens an avatar editor, and the chosen image is uploaded as JPEG.
 */
package co.sylenex.attendance.presentation.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpActivity
import co.sylenex.attendance.ext.getRole
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.model.Profile
import co.sylenex.attendance.presentation.attendancelog.AttendanceLogFragment
import co.sylenex.attendance.presentation.editprofile.EditProfileActivity
import co.sylenex.attendance.presentation.profileinfo.ProfileInfoFragment
import co.sylenex.attendance.util.glide.GlideWith
import co.sylenex.attendance.util.ui.TitledFragmentAdapter
import co.sylenex.attendance.util.ui.state.StateView
import dagger.android.AndroidInjection
import kotlinx.android.synthetic.main.activity_profile.*

class ProfileActivity : BaseMvpActivity<ProfilePresenter, ProfileView>(), ProfileView,
    AvatarEditorDialog.AvatarEditorCallback {

    // The user whose profile is shown, or 0 when the extra is missing. It is compared with
    // session.activeOrganizationUserId to detect the signed-in user's own profile.
    private var organizationUserId: Long = 0L

    private var loadingState: StateView? = null

    // Null until showProfile runs; while it is null, the edit menu stays hidden.
    private var profileData: Profile? = null

    /** Encodes the bitmap as JPEG bytes. */
    private fun Bitmap.toJpegBytes(): ByteArray {
        val bytes = ByteArrayOutputStream()
        // Compresses to JPEG at quality 90 and holds the whole encoded image in memory as a byte
        // array.
        compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        return bytes.toByteArray()
    }

    /**
     * An admin may edit a profile whose user is neither admin nor owner,
     * and may always edit their own profile.
     */
    private fun canEdit() =
        session.getAttendanceResult()?.isAdmin == true &&
            ((profileData?.isAdmin != true && profileData?.isOwner != true) ||
                organizationUserId == session.activeOrganizationUserId)

    override fun getLayoutResId() = R.layout.activity_profile

    private fun setupLoadingState() {
        loadingState = StateView.create(stateViewHolder)
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun readExtras(bundle: Bundle?) {
        organizationUserId = bundle?.getLong("organization_user_id") ?: 0L
    }

    /** Whether the signed-in user is an owner. */
    private fun isLocked() = session.getAttendanceResult()?.isOwner == true

    /** The edit menu shows for owners and for admins who may edit this profile. */
    private fun canShowEditMenu() = isLocked() || canEdit()

    override fun initViews(bundle: Bundle?) {
        setupToolbar()
        setupLoadingState()
        // Both tab fragments receive organizationUserId, so they show the same user as the header.
        setupViewPager()

        // Logs one of three events: a self view or a staff view for admins, and a staff view for
        // everyone else.
        trackProfileView()
        loadProfile()

        setupAvatarEditor()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }
        title = getString(R.string.label_profile_title)
    }

    private fun loadProfile() {
        presenter.refreshProfile(organizationUserId)
    }

    private fun trackProfileView() {
        if (session.getAttendanceResult()?.isAdmin == true) {
            if (organizationUserId == session.activeOrganizationUserId) analyticManager.logEvent(AnalyticsEvent.VIEW_PROFILE_SELF)
            else analyticManager.logEvent(AnalyticsEvent.VIEW_PROFILE_STAFF)
        } else {
            analyticManager.logEvent(AnalyticsEvent.STAFF_VIEW_PROFILE)
        }
    }

    private fun setupViewPager() {
        val titles = listOf(
            getString(R.string.label_profile_info),
            getString(R.string.label_profile_attendance_log)
        )
        val fragments = listOf<Fragment>(
            ProfileInfoFragment.newInstance(organizationUserId),
            AttendanceLogFragment.newInstance(organizationUserId)
        )
        viewPager?.adapter =
            TitledFragmentAdapter(supportFragmentManager, titles, fragments)
        tabLayout?.setupWithViewPager(viewPager)
    }

    private fun setupAvatarEditor() {
        // Other users' profiles get no camera listener, so the avatar editor can only be opened on
        // the signed-in user's own profile.
        if (organizationUserId != session.activeOrganizationUserId) return
        imgCamera.setOnClickListener {
            // Guard against duplicate dialogs when the user taps the trigger repeatedly.
            if (supportFragmentManager.findFragmentByTag("tag_avatar_editor_bottom_sheet") == null) {
                AvatarEditorDialog.create().show(supportFragmentManager, "tag_avatar_editor_bottom_sheet")
            }
        }
    }

    override fun showProfile(profileData: Profile) {
        this.profileData = profileData
        txvName.text = profileData.name.orEmpty()
        txvRole.text = resources.getRole(profileData.isOwner, profileData.isAdmin)

        // The avatar is cached under the profile name, circle-cropped, and shown without a
        // transition animation.
        GlideWith.with(this)
            .load(profileData.avatar)
            .withCacheKey(profileData.name.orEmpty())
            .circleCrop()
            .noTransition()
            .into(imgAvatar)

        // Rebuilds the menu now that profileData is set, so onPrepareOptionsMenu can decide
        // whether to show the edit item.
        invalidateOptionsMenu()
    }

    override fun onImageReady(bitmap: Bitmap) {
        // The edited bitmap is uploaded for the user being shown, as JPEG bytes.
        presenter.uploadAvatar(organizationUserId, bitmap.toJpegBytes())
    }

    override fun onAvatarDeleted() {
        // Not handled by this screen.
    }

    override fun setLoading(code: Int, isLoading: Boolean) {
        // Only the state view reflects loading; the request code is ignored.
        loadingState?.setLoading(isLoading)
    }

    override fun showErrorMessage(code: Int, errorMessage: String) {
        super<ProfileView>.showErrorMessage(code, errorMessage)
        showTopToast(errorMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code used when opening EditProfileActivity in onOptionsItemSelected;
        // cancelled results do nothing.
        if (requestCode == 101 &&
            resultCode == Activity.RESULT_OK
        ) {
            // A null intent or a missing extra counts as not terminated, which leads to a re-sync.
            val isTerminate = data?.getBooleanExtra("extra_is_terminate", false)
            if (isTerminate == true) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                presenter.syncProfile(organizationUserId)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_edit_profile) {
            startActivityForResult(
                EditProfileActivity.createIntent(this, profileData),
                101
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Add menu items only when needed
        menu?.removeItem(R.id.menu_edit_profile)
        // Example: a signed-in admin viewing another admin's loaded profile gets false from
        // canEdit, so the menu shows only if that admin is also an owner. On their own profile,
        // canEdit is true and the menu shows.
        if (profileData != null && canShowEditMenu()) menuInflater.inflate(R.menu.menu_profile, menu)
        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        fun createIntent(context: Context, organizationUserId: Long?) =
            Intent(context, ProfileActivity::class.java)
                .apply { putExtra("organization_user_id", organizationUserId) }
    }

}
