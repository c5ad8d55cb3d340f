/*
 * Shows one attendance request in detail and lets an organization owner approve it or open a
 * reviewer sheet to reject it. The request id arrives as an intent extra and is read in
 * readExtras. initViews then asks the presenter for the detail, and the presenter calls back into
 * showAttendanceRequestDetail, setLoading and showErrorMessage. Each detail delivery stores the
 * request and then binds the toolbar, the requester, the request fields and the expand toggle, all
 * of which read that stored request. RxJava subscriptions are registered through addDisposable and
 * observed on uiScheduler, so view updates happen on the UI thread.
 */
package co.sylenex.attendance.presentation.attendancerequestdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone

import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseProcessMvpActivity
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.ext.dashIfEmpty
import co.sylenex.attendance.ext.getRole
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.model.AttendanceRequest
import co.sylenex.attendance.presentation.attendancerequestlist.AttendanceRequestListActivity
import co.sylenex.attendance.util.glide.GlideWith
import co.sylenex.attendance.util.ui.state.StateView

import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.jakewharton.rxbinding3.material.offsetChanges
import com.jakewharton.rxbinding3.widget.checkedChanges

import dagger.android.AndroidInjection

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_attendance_request_detail.*

class AttendanceRequestDetailActivity :
    BaseProcessMvpActivity<AttendanceRequestDetailPresenterContract, AttendanceRequestDetailView, AttendanceRequestDetailAction>(),
    AttendanceRequestDetailView,
    StateView.ActionListener,
    ReviewerBottomSheet.ReviewerActionListener {

    companion object IntentFactory {
        private const val EXTRA_ID = "extra_id"

        /**
         * A null id is still put into the intent, and readExtras then reads it back as null, so
         * the screen shows nothing and never loads.
         */
        fun createIntent(context: Context, id: Long?): Intent {
            return Intent(context, AttendanceRequestDetailActivity::class.java).apply {
                putExtra(EXTRA_ID, id)
            }
        }
    }

    // Null means no detail load, retry or approval call is ever made, because every caller goes
    // through requestId?.apply.
    private var requestId: Long? = null
    // Set only in showAttendanceRequestDetail; every bind and status method reads it, so they must
    // run after that assignment.
    private lateinit var attendanceRequest: AttendanceRequest
    // Tracks whether the toolbar texts are currently shown, so fade animations run once per
    // crossing of the scrim trigger rather than on every offset event.
    private var isHeaderCollapsed = false

    private lateinit var stateView: StateView

    // Created only when the current user owns the active organization and the request is pending;
    // otherwise it stays as it was, null at first, and the ?. calls on it do nothing.
    private var reviewerSheet: ReviewerBottomSheet? = null

    // Holds the approve button's label while the progress indicator replaces it, so hideProgress
    // can put it back.
    private var approveText: String? = null

    // Kept separately so the previous header subscription can be disposed when setupToolbar runs
    // again for a new detail delivery.
    private var headerOffsetDisposable: Disposable? = null

    private fun showHeaderTexts() {
        val textAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)

        txtTitle.startAnimation(textAnimation)
        txtSubtitle.startAnimation(textAnimation)

        txtTitle.visibility = View.VISIBLE
        txtSubtitle.visibility = View.VISIBLE
    }

    private fun hideHeaderTexts() {
        val textAnimationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out)

        txtTitle.startAnimation(textAnimationFadeOut)
        txtSubtitle.startAnimation(textAnimationFadeOut)

        // Hide the texts only after the fade-out animation has run
        addDisposable(
            Completable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        txtTitle.visibility = View.INVISIBLE
                        txtSubtitle.visibility = View.INVISIBLE
                    }
                )
        )
    }

    private fun showReviewerSheet() {
        // The tag lookup stops repeated taps from adding a second copy of the sheet.
        if (!isReviewerSheetShown()) {
            reviewerSheet?.show(supportFragmentManager, "reviewer_bottom_sheet")
        }
    }

    private fun isReviewerSheetShown() =
        supportFragmentManager.findFragmentByTag("reviewer_bottom_sheet") != null

    // Called both by the approve button and by the reviewer sheet's listener; without a request id
    // it does nothing.
    override fun approveRequest(status: String, note: String?) {
        requestId?.apply {
            presenter.approveRequest(this, status, note)
        }
    }

    override fun onBackPressed() {
        // When this screen is the only one in its task, for example when opened directly, back
        // starts the list in a fresh task instead of leaving the app.
        if (isTaskRoot) {
            startActivity(
                AttendanceRequestListActivity.createIntent(this).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            )
            finish()
        } else super.onBackPressed()
    }

    // The state view's retry action ignores both arguments and simply reloads the detail for the
    // current id.
    override fun onActionClick(actionMessageDrawable: Int, actionResId: Int) {
        requestId?.apply {
            loadDetail(this)
        }
    }

    override fun setLoading(action: AttendanceRequestDetailAction?, isLoading: Boolean) {
        action?.let { stateAction ->
            when (stateAction) {
                AttendanceRequestDetailAction.GET_ATTENDANCE_REQUEST_DETAIL -> {
                    stateView.setLoading(isLoading)
                }
                AttendanceRequestDetailAction.APPROVE_REQUEST_ATTENDANCE -> {
                    // While the reviewer sheet is open, the approve button is left untouched for
                    // this action.
                    if (isReviewerSheetShown()) return

                    btnApprove.apply {
                        isEnabled = !isLoading
                        setTouchBlocked(!isLoading)

                        if (isLoading) {
                            // The current label is saved before showProgress swaps it for the
                            // submitting text, and the else branch restores it.
                            approveText = text.toString()
                            showProgress {
                                buttonTextRes = R.string.state_submitting
                                progressColorRes = R.color.greyDefault
                            }
                        } else {
                            hideProgress(approveText)
                        }
                    }
                }
            }
        }
    }

    override fun showErrorMessage(action: AttendanceRequestDetailAction?, errorMessage: String) {
        // The toast is shown for every error, and the action then decides which view gets reset.
        showTopToast(errorMessage)

        action?.let { stateAction ->
            when (stateAction) {
                AttendanceRequestDetailAction.GET_ATTENDANCE_REQUEST_DETAIL -> {
                    stateView.showError(1)
                }
                AttendanceRequestDetailAction.APPROVE_REQUEST_ATTENDANCE -> {
                    reviewerSheet?.resetSubmitButton()
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_attendance_request_detail

    override fun readExtras(bundle: Bundle?) {
        // requestId stays null when there is no bundle or EXTRA_ID holds no value.
        requestId = bundle?.get(EXTRA_ID) as? Long
    }

    override fun initInjection() {
        AndroidInjection.inject(this)
    }

    override fun initViews(savedState: Bundle?) {
        setupStateView()

        requestId?.apply {
            loadDetail(this)
        }
    }

    override fun showAttendanceRequestDetail(attendanceRequest: AttendanceRequest) {
        // Stored first because every bind call below reads this field.
        this.attendanceRequest = attendanceRequest

        setupToolbar()
        bindRequester()
        bindRequest()
        bindExpandCollapse()

        // If the reviewer sheet is still open when fresh details arrive, the sheet is switched to
        // its success state.
        if (isReviewerSheetShown()) {
            reviewerSheet?.showSubmitSuccess()
        }
    }

    private fun bindExpandCollapse() {
        // Tapping the label toggles the checkbox, which drives the same subscription as tapping
        // the checkbox itself.
        txtLabelProgressDate.setOnClickListener {
            cbExpandCollapse.isChecked = !cbExpandCollapse.isChecked
        }
        addDisposable(
            cbExpandCollapse.checkedChanges()
                .skipInitialValue()
                .observeOn(uiScheduler)
                .subscribe {
                    conRequestProgress.isGone = it
                }
        )
    }

    private fun bindRequest() {
        // A null status becomes an empty string, which falls into the else branch of bindStatus
        // and shows the rejected card.
        val status = attendanceRequest.status.orEmpty()

        bindStatus(status)
        txtClockIn.text = formatTime(attendanceRequest.clockIn)
        txtClockOut.text = formatTime(attendanceRequest.clockOut)
        txtWorkHour.text = attendanceRequest.officeHourName
        txtScheduleDate.text = formatDate(attendanceRequest.scheduleDate, "yyyy-MM-dd")
        txtFinalDate.apply {
            val isPending = attendanceRequest.status == "pending"
            // The if expression both picks the visibility and, for non-pending requests, sets the
            // review time text as a side effect.
            visibility = if (isPending) {
                View.GONE
            } else {
                text = formatDateTime(attendanceRequest.reviewAt)
                View.VISIBLE
            }
        }
        txtFinalNotes.apply {
            visibility = if (attendanceRequest.reviewerNotes != null) {
                text = attendanceRequest.reviewerNotes
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        txtInitialDate.text = formatDateTime(attendanceRequest.requestAt)
        txtDescription.text = attendanceRequest.description

        // Unlike the pending check above, this comparison ignores case.
        updateApprovalVisibility(attendanceRequest.status.equals("pending", ignoreCase = true))
    }

    private fun bindRequester() {
        attendanceRequest.user?.also { user ->
            GlideWith.with(this)
                .load(user.avatar)
                .withCacheKey(user.name.orEmpty())
                .noTransition()
                .into(ivUserPicture)

            txtUserName.text = user.name
            txtUserRole.text = resources.getRole(user.isOwner, user.isAdmin)
        }
    }

    private fun setupStateView() {
        stateView = StateView.create(stateViewHolder)
        stateView.setActionClickListener(this)
    }

    private fun setupToolbar() {
        // Runs on every detail delivery, so the action bar and the offset subscription are set up
        // again each time.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        attendanceRequest.user?.let { user ->
            txtTitle.text = user.name.dashIfEmpty()
            // The texts start hidden and appear only after the header collapses.
            txtTitle.visibility = View.INVISIBLE

            txtSubtitle.text = txtSubtitle.resources.getRole(user.isOwner, user.isAdmin)
            txtSubtitle.visibility = View.INVISIBLE
        }

        val scrimVisibleHeightTrigger = ctlHeader.scrimVisibleHeightTrigger

        // Show the toolbar texts once the header collapses past the scrim trigger
        headerOffsetDisposable?.dispose()
        addDisposable(
            ablHeader
                .offsetChanges()
                .observeOn(uiScheduler)
                .subscribe { verticalOffset ->
                    if (abs(verticalOffset) > scrimVisibleHeightTrigger) {
                        if (!isHeaderCollapsed) {
                            showHeaderTexts()
                            isHeaderCollapsed = true
                        }
                    } else {
                        if (isHeaderCollapsed) {
                            hideHeaderTexts()
                            isHeaderCollapsed = false
                        }
                    }
                }
                .also { headerOffsetDisposable = it }
        )
    }

    private fun bindStatus(status: String) {
        // Only "pending" and "accept" are matched exactly; every other value, including the empty
        // string, shows the rejected card with the review time.
        when (status) {
            "pending" ->
                showStatusCard(
                    R.string.label_status_pending,
                    SpannableString(getString(R.string.label_waiting_for_admin)),
                    R.drawable.bg_grey_rounded_14dp,
                    attendanceRequest.requestAt,
                    R.string.label_request_date
                )
            "accept" -> {
                val reviewerStatus = buildStatusText(
                    R.string.label_approved,
                    R.color.colorStatusApproved,
                    R.string.label_status_approved
                )
                showStatusCard(
                    R.string.label_status_approved,
                    reviewerStatus,
                    R.drawable.bg_green_rounded_14dp,
                    attendanceRequest.reviewAt,
                    R.string.label_approved_date
                )
            }
            else -> {
                val reviewerStatus = buildStatusText(
                    R.string.label_rejected,
                    R.color.colorStatusRejected,
                    R.string.label_status_rejected
                )
                showStatusCard(
                    R.string.label_status_rejected,
                    reviewerStatus,
                    R.drawable.bg_red_rounded_14dp,
                    attendanceRequest.reviewAt,
                    R.string.label_rejected_date
                )
            }
        }
    }

    private fun buildStatusText(
        @StringRes reviewStatusRes: Int,
        @ColorRes statusColor: Int,
        @StringRes statusRes: Int
    ): SpannableString {
        // The reviewer's name is passed as the format argument; a request with no reviewer passes
        // null.
        val reviewStatus = getString(
            reviewStatusRes,
            attendanceRequest.reviewer?.name
        )
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, statusColor))
        val finalStatus = getString(statusRes)
        // The span colors the first finalStatus.length characters of the formatted text. For
        // example, an 8-character status string colors indices 0 through 7, whatever those
        // characters are.
        return SpannableString(reviewStatus).apply {
            setSpan(
                foregroundColorSpan,
                0,
                finalStatus.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun showStatusCard(
        @StringRes statusRes: Int,
        finalStatusText: SpannableString,
        @DrawableRes statusBackground: Int,
        progressDateDate: String?,
        @StringRes progressDateTitle: Int,
    ) {
        txtStatus.text = getString(statusRes)
        txtStatus.background = ContextCompat.getDrawable(this, statusBackground)
        txtFinalStatus.text = finalStatusText
        // The progress date is always parsed as an ISO-style timestamp, whether it holds the
        // request time or the review time.
        txtProgressDate.text = formatDate(progressDateDate, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        txtLabelProgressDate.text = getString(progressDateTitle)
    }

    // Reformats from the given source pattern to day, short month and year; the result then goes
    // through dashIfEmpty.
    private fun formatDate(date: String?, sourcePattern: String) =
        DateUtils.convertDateFormat(
            date,
            sourcePattern,
            "dd MMM yyyy"
        ).dashIfEmpty()

    private fun formatDateTime(date: String?) =
        DateUtils.convertDateFormat(
            date,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "dd MMM yyyy, HH:mm:ss"
        ).dashIfEmpty()

    // Keeps only the hour and minute of the timestamp, for the clock-in and clock-out fields.
    private fun formatTime(date: String?) =
        DateUtils.convertDateFormat(
            date,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "HH:mm"
        ).dashIfEmpty()

    private fun updateApprovalVisibility(visible: Boolean) {
        // The sheet is built fresh on each pending delivery for an owner, replacing any earlier
        // instance.
        if (session.isActiveOrganizationOwner && visible) {
            reviewerSheet = ReviewerBottomSheet.newInstance()
            llApproval.visibility = View.VISIBLE
        } else {
            llApproval.visibility = View.GONE
        }

        // The listeners are attached even when the approval panel is gone; a hidden panel cannot
        // be tapped, so they have no effect then.
        btnApprove.setOnClickListener {
            approveRequest("accept")
        }

        btnReject.setOnClickListener {
            // Reject opens the reviewer sheet instead of calling approveRequest directly, and the
            // sheet then calls approveRequest through the listener.
            showReviewerSheet()
        }
    }

    private fun loadDetail(requestId: Long) {
        presenter.getAttendanceRequestDetail(requestId)
    }
}
