/*
 * Runs a one-to-five star satisfaction survey for flexible schedules inside a bottom sheet. A
 * rating of 4 or 5 goes to the presenter, whose success callback showRatingPrompt offers the app
 * store. A rating of 1 to 3 waits one second, opens FeedbackFragment with that rating and closes
 * the sheet. The close link submits whatever rating is current, including -1.
 */
package co.sylenex.attendance.presentation.csat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.base.presentation.BaseMvpBottomSheetDialog
import co.sylenex.attendance.data.dto.WorkScheduleType
import co.sylenex.attendance.presentation.feedback.FeedbackFragment
import co.sylenex.attendance.ext.goToAppStore
import co.sylenex.attendance.ext.overrideButtonColors
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

class CsatFragment : BaseMvpBottomSheetDialog<CsatPresenterContract, CsatView>(), CsatView,
    View.OnClickListener {

    /**
     * -1 means no star has been tapped; showRatingPrompt and the presenter both treat it as no
     * rating.
     */
    private var rating: Int = -1

    override fun readArguments(savedInstanceState: Bundle?) {}

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_csat_flexible_schedule, container, false)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupRateButtons()
    }

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    override fun onClick(v: View?) {
        // Any view other than ivRate1 to ivRate4, including ivRate5, counts as 5.
        rating = when (v?.id) {
            R.id.ivRate1 -> 1
            R.id.ivRate2 -> 2
            R.id.ivRate3 -> 3
            R.id.ivRate4 -> 4
            else -> 5
        }
        // Flips the tapped button's selected state, so false becomes true and true becomes false.
        v?.isSelected = v?.isSelected == false
        // For example, tapping ivRate4 gives 4, which is submitted, while ivRate3 gives 3, which
        // schedules the feedback form.
        if (rating > 3) {
            presenter.submitRating(rating)
        } else {
            scheduleDismissal()
        }
    }

    private fun setupRateButtons() {
        requireView().findViewById<TextView>(ViewIds.txtClose).setOnClickListener {
            // Submits before dismissing, so the request starts even though the sheet closes at
            // once.
            presenter.submitRating(rating)
            dismiss()
        }
        requireView().findViewById<ImageButton>(ViewIds.ivRate1).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.ivRate2).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.ivRate3).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.ivRate4).setOnClickListener(this)
        requireView().findViewById<ImageButton>(ViewIds.ivRate5).setOnClickListener(this)
    }

    override fun showRatingPrompt() {
        // Guards the close-link path: there a -1 rating was submitted, and no store prompt should
        // appear.
        if (rating < 0) return
        showRatingAlert()
    }

    private fun showRatingAlert() {
        AlertDialog.Builder(requireActivity()).apply {
            this.setMessage(R.string.dialog_feedback_flexible_store)
            setPositiveButton(R.string.action_rate_now) { rateDialog, _ ->
                activity?.goToAppStore()
                rateDialog.cancel()
                dismiss()
            }
            setNegativeButton(R.string.action_rate_later) { rateDialog, _ ->
                rateDialog.cancel()
                dismiss()
            }
        }.create().apply {
            overrideButtonColors(
                positive = R.color.colorLink,
                negative = R.color.greyDefault
            )
        }.show()
    }

    private fun scheduleDismissal() {
        // Waits one second and then switches to uiScheduler before it touches any fragments.
        val disposable = Completable.timer(1, TimeUnit.SECONDS)
            .observeOn(uiScheduler)
            .doOnSubscribe { setLayoutNoLimits(false) }
            .subscribe {
                showFeedbackForm()
                // dismissAllowingStateLoss avoids a crash if the timer fires after the host has
                // saved its state.
                dismissAllowingStateLoss()
            }
        addDisposable(disposable)
    }

    private fun showFeedbackForm() {
        activity?.supportFragmentManager?.let { manager ->
            if (manager.findFragmentByTag("feedback_flexible_schedule") == null) {
                FeedbackFragment.newInstance(
                    WorkScheduleType.FLEXIBLE_SCHEDULE.code,
                    rating
                ).show(manager, "feedback_flexible_schedule")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLoading(errorId: Int, isLoading: Boolean) {}

    companion object {

        fun newInstance(): CsatFragment = CsatFragment()
    }
}
