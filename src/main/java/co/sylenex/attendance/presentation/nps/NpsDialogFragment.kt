/*
 * A bottom sheet asks the user for a score from 1 to 10 and sends it to `NpsPresenter`. Each
 * radio-group change is turned into a score and a category. The category picks the group
 * background and whether send is enabled, and the score is kept in `selectedScore` for the send
 * click. The presenter's loading, error and success callbacks, keyed by `CMD_SUBMIT`, move
 * `btnSend` between its submitting, normal and success states. Closing the sheet and a successful
 * submit both reschedule the survey through `npsManager` and then dismiss it.
 */
package co.sylenex.attendance.presentation.nps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpBottomSheetDialog
import co.sylenex.attendance.capture.NpsSurveyManager
import co.sylenex.attendance.analytics.AnalyticsEvent
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.ext.showTopToast
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.jakewharton.rxbinding3.widget.checkedChanges
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_nps.*

/**
 * Fragment for NPS (Net Promoter Score) Questionnaire Screen (A.K.A. Score selection page)
 */
class NpsDialogFragment : BaseMvpBottomSheetDialog<NpsPresenterContract, NpsView>(), NpsView, View.OnClickListener {

    // Filled by `initInjection`; used only to schedule the next survey, after a successful submit
    // or on close.
    @Inject
    lateinit var npsManager: NpsSurveyManager

    // Written as a side effect inside the radio-group stream and read by `onClick` for send; stays
    // 0 until a score is checked.
    private var selectedScore: Int = 0

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun readArguments(arguments: Bundle?) {
    }

    // After a failed submit this undoes what `setLoading` did, calling `setLayoutNoLimits(true)`
    // and restoring the send label; failures under other request codes only get the toast.
    override fun showErrorMessage(requestCode: Int, errorMessage: String) {
        super.showErrorMessage(requestCode, errorMessage)
        setLayoutNoLimits(true)

        if (requestCode == NpsPresenter.CMD_SUBMIT) {
            btnSend.hideProgress(R.string.action_send)
        }

        activity?.showTopToast(errorMessage)
    }

    // Only the start of a submit is handled here; the end is handled by `onSubmitSuccess` or
    // `showErrorMessage`.
    override fun setLoading(requestCode: Int, isLoading: Boolean) {
        if (requestCode == NpsPresenter.CMD_SUBMIT && isLoading) {
            setLayoutNoLimits(false)
            // Set button state to submitting
            btnSend.showProgress {
                buttonTextRes = R.string.state_submitting
                progressColorRes = R.color.white
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_nps, container, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        analyticManager.logEvent(AnalyticsEvent.NPS)
        bindClickListeners()
        observeScoreChanges()
    }

    /**
     * Handle scoreChanges:
     * - Update dialog background (detractors for score 1 to 6, passives for score 7 or 8, promoters for 9 or 10, empty otherwise)
     * - Update submit button state (Disabled nothing selected for score 0, Enabled otherwise)
     */
    private fun observeScoreChanges() {
        // RxBinding emits the current checked id on subscribe, so with nothing checked (id -1) the
        // score is 0: empty background, send disabled. Going from 7 to 8 stays passives, so
        // `distinctUntilChanged` drops it, yet `selectedScore` still becomes 8 because it is set
        // before that filter.
        rgNps.checkedChanges()
            .map { getScoreForRadioId(it) }
            .map { selectedScore = it; getScoreCategory(it) }
            .distinctUntilChanged()
            .observeOn(uiScheduler)
            .subscribe {
                when (it) {
                    SCORE_DETRACTOR -> rgNps.setBackgroundResource(R.drawable.bg_nps_group_detractors)
                    SCORE_PASSIVES -> rgNps.setBackgroundResource(R.drawable.bg_nps_group_passives)
                    SCORE_PROMOTER -> rgNps.setBackgroundResource(R.drawable.bg_nps_group_promoters)
                    else -> rgNps.setBackgroundResource(R.drawable.bg_nps_group_empty)
                }

                btnSend.isEnabled = it != SCORE_UNSPECIFIED
            }
            .let { addDisposable(it) }
    }

    // Any unlisted id, including -1 when no button is checked, maps to 0.
    private fun getScoreForRadioId(radioId: Int): Int {
        return when (radioId) {
            R.id.rbScore1 -> 1
            R.id.rbScore2 -> 2
            R.id.rbScore3 -> 3
            R.id.rbScore4 -> 4
            R.id.rbScore5 -> 5
            R.id.rbScore6 -> 6
            R.id.rbScore7 -> 7
            R.id.rbScore8 -> 8
            R.id.rbScore9 -> 9
            R.id.rbScore10 -> 10
            else -> 0 // no score selected
        }
    }

    // Example: 6 gives detractor, 7 gives passives and 9 gives promoter; anything above 8 falls to
    // promoter.
    private fun getScoreCategory(score: Int): Int {
        return when {
            score == 0 -> SCORE_UNSPECIFIED
            score in 1..6 -> SCORE_DETRACTOR
            score in 7..8 -> SCORE_PASSIVES
            else -> SCORE_PROMOTER
        }
    }

    private fun bindClickListeners() {
        txvClose.setOnClickListener(this)
        btnSend.setOnClickListener(this)
        // Must run before `showProgress` or `hideProgress` is used on `btnSend` in `setLoading`,
        // `showErrorMessage` and `onSubmitSuccess`.
        bindProgressButton(btnSend)
    }

    private fun submitSelectedScore(score: Int) {
        presenter.submitSelectedScore(score)
    }

    // Reschedules without the extra flag that the close path passes. The delay leaves the success
    // label visible briefly before the sheet goes.
    override fun onSubmitSuccess() {
        npsManager.scheduleNext(session.activeOrganizationUserId)
        btnSend.showProgressComplete(R.string.label_success_request_general)

        delayedDismissAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txvClose -> {
                // Passes `true`, unlike the success path in `onSubmitSuccess`.
                npsManager.scheduleNext(session.activeOrganizationUserId, true)
                analyticManager.logEvent(AnalyticsEvent.NPS_ACTION, mapOf("action" to "close"))
                dismiss()
            }

            R.id.btnSend -> {
                // Send is enabled only when the category is not unspecified, so a score of 0 is
                // not normally submitted.
                submitSelectedScore(selectedScore)
                analyticManager.logEvent(AnalyticsEvent.NPS_ACTION, mapOf("action" to "submit"))
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancel turned off, back and outside taps do nothing; only the close text or a
        // successful submit dismisses the sheet.
        setCancelable(false)
    }

    companion object {
        /**
         * These categories only choose the background and, for unspecified, disable send.
         */
        private const val SCORE_UNSPECIFIED = 0
        private const val SCORE_DETRACTOR = 1
        private const val SCORE_PASSIVES = 2
        private const val SCORE_PROMOTER = 3

        /**
         * Takes no arguments, matching the empty `readArguments`.
         */
        fun create() = NpsDialogFragment()
    }
}
