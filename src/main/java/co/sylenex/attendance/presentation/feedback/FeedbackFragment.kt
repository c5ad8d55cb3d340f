/*
 * Runs a bottom-sheet feedback form: the user picks a list of feedback areas, may add a comment,
 * and sends them through the presenter. newInstance stores the type and rating as arguments, and
 * readArguments loads them. initViews then wires the click handlers and fills the adapter with
 * either the general or the flexible option set. Pressing send joins the checked option values
 * into a comma-separated string for the presenter. The presenter reports back through setLoading,
 * showErrorMessage and onFeedbackSent, and request code 101 links those calls to the send button.
 */
package co.sylenex.attendance.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import co.sylenex.attendance.R
import co.sylenex.attendance.base.presentation.BaseMvpBottomSheetDialog
import co.sylenex.attendance.ext.overrideButtonColors
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.ext.showTopToast
import co.sylenex.attendance.data.dto.FeedbackOption
import co.sylenex.attendance.data.dto.WorkScheduleType
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.dialog_feedback.*

class FeedbackFragment : BaseMvpBottomSheetDialog<FeedbackPresenter2, FeedbackView>(), FeedbackView,
        FeedbackAdapter.SelectionListener, View.OnClickListener {

    // Both of these are assigned in setupRecyclerView, so any use before initViews throws.
    private lateinit var adapter: FeedbackAdapter
    private lateinit var feedbackOptions: List<FeedbackOption>

    private lateinit var feedbackType: String
    // Holds null when no rating above zero was passed in.
    private var ratings: Int? = null

    companion object {
        /**
         * The default rating of 0 ends up as a null rating in readArguments.
         */
        fun newInstance(feedbackType: String, ratings: Int = 0): FeedbackFragment {
            val fragment = FeedbackFragment()
            val arguments = Bundle().apply {
                putString("extra_feedback_type", feedbackType)
                putInt("extra_ratings", ratings)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    // The adapter calls this when the value-less "others" option is toggled, so the comment field
    // follows that option's checked state.
    override fun setCommentVisible(visible: Boolean) {
        etFeedbackComment.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The button shows its completed state before the sheet dismisses. The toast appears only
    // while the fragment is still attached to an activity.
    override fun onFeedbackSent() {
        btnSendFeedback.showProgressComplete(R.string.label_success_request_general)
        delayedDismissAllowingStateLoss()
        activity?.let {
            val message = getString(R.string.message_feedback_sent)
            it.showTopToast(message)
        }
    }

    // Only request 101 is handled, and only its start. The progress state is cleared in
    // onFeedbackSent or showErrorMessage, not when isLoading is false.
    override fun setLoading(requestCode: Int, isLoading: Boolean) {
        when (requestCode) {
            101 -> {
                if (isLoading) {
                    btnSendFeedback.showProgress {
                        buttonTextRes = R.string.state_submitting
                        progressColorRes = R.color.white
                    }
                    setLayoutNoLimits(false)
                }
            }
        }
    }

    // Base handling runs first. setLayoutNoLimits(true) then reverses the false set while loading,
    // and the send button gets its label back.
    override fun showErrorMessage(requestCode: Int, errorMessage: String) {
        super.showErrorMessage(requestCode, errorMessage)
        setLayoutNoLimits(true)
        when (requestCode) {
            101 -> {
                btnSendFeedback.hideProgress(R.string.action_send_feedback)
            }
        }
        activity?.run {
            showTopToast(errorMessage)
        }
    }

    override fun createContentView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.dialog_feedback, container, false)

    override fun initInjection() {
        AndroidSupportInjection.inject(this)
    }

    // A missing type falls back to the GENERAL code. getInt returns 0 for a missing key, so 0 or a
    // negative value becomes null, while 4 stays 4.
    override fun readArguments(bundle: Bundle?) {
        feedbackType = bundle?.getString("extra_feedback_type")
                ?: WorkScheduleType.GENERAL.code
        ratings = bundle?.getInt("extra_ratings")?.takeIf { it > 0 }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupListeners()
        setupRecyclerView()
    }

    private fun setupListeners() {
        btnSendFeedback.setOnClickListener(this)
        txtClose.setOnClickListener(this)

        // Registers the button with the progress-button library on this fragment's lifecycle,
        // ahead of the showProgress and hideProgress calls.
        bindProgressButton(btnSendFeedback)
    }

    private fun setupRecyclerView() {
        // Any type other than the GENERAL code gets the flexible texts and options, not just
        // FLEXIBLE_SCHEDULE.
        feedbackOptions = if (feedbackType == WorkScheduleType.GENERAL.code) {
            createGeneralOptions()
        } else {
            applyFlexibleScheduleTexts()
            createFlexibleOptions()
        }

        adapter = FeedbackAdapter(this)
        adapter.submitItems(feedbackOptions)

        rvFeedback.adapter = adapter
    }

    override fun onClick(v: View?) {
        // Ratings above 3 count as positive feedback
        val isFeedbackGood = (ratings?.let { it > 3 } ?: false)

        if (v?.id == R.id.btnSendFeedback) {
            // The comment is sent as whatever the field holds, which may be empty, even while the
            // field is hidden.
            presenter.sendFeedback(feedbackType, isFeedbackGood, collectSelectedOptions(), etFeedbackComment.text.toString(), ratings)
        } else if (v?.id == R.id.txtClose) {
            // Only the flexible type asks for confirmation before closing, and every other type
            // closes at once.
            if (feedbackType == WorkScheduleType.FLEXIBLE_SCHEDULE.code) {
                val dialog = AlertDialog.Builder(requireActivity()).apply {
                    setMessage(R.string.dialog_feedback_cancellation)
                    setPositiveButton(R.string.action_cancel) { dialog, _ ->
                        dialog.cancel()
                        // Confirming the cancel sends the rating alone, with no options or
                        // comment, and only when a rating exists.
                        ratings?.let { presenter.sendFeedback(feedbackType, isFeedbackGood, ratings = it) }
                        dismiss()
                        requireActivity().showTopToast(getString(R.string.message_feedback_canceled))
                    }
                    setNegativeButton(R.string.action_back) { dialog, _ ->
                        dialog.cancel()
                    }
                }.create()
                dialog.overrideButtonColors(R.color.colorLink, negative = R.color.greyDefault)
                dialog.show()
            } else {
                dismiss()
            }
        }
    }

    // The last entry has no value, so it acts as the "others" option that toggles the comment
    // field and is left out of the sent selection.
    private fun createGeneralOptions() = mutableListOf<FeedbackOption>().apply {
        add(FeedbackOption(
                getString(R.string.label_feedback_onboarding),
                "onboarding",
                R.drawable.ic_mobile_onboarding_outline
        ))
        add(FeedbackOption(
                getString(R.string.label_feedback_scheduling),
                "scheduling",
                R.drawable.ic_mobile_calendar_outline
        ))
        add(FeedbackOption(
                getString(R.string.label_feedback_staff_monitoring),
                "monitoring",
                R.drawable.ic_mobile_staff
        ))
        add(FeedbackOption(
                getString(R.string.label_feedback_others),
                icon = R.drawable.ic_mobile_other_outline
        ))
    }

    private fun createFlexibleOptions() = mutableListOf<FeedbackOption>().apply {
        add(FeedbackOption(
                getString(R.string.label_feedback_schedule_making_flow),
                "create schedule flow",
                R.drawable.ic_mobile_description_outline
        ))
        add(FeedbackOption(
                getString(R.string.label_feedback_assign_work_hour),
                "assign work hour",
                R.drawable.ic_mobile_calendar_outline
        ))
        add(FeedbackOption(
                getString(R.string.label_feedback_assign_staff),
                "assign staff",
                R.drawable.ic_mobile_staff
        ))
        add(FeedbackOption(
                getString(R.string.label_feedback_others),
                icon = R.drawable.ic_mobile_other_outline
        ))
    }

    // Reads each option's checked flag, which the adapter flips on click; e.g. onboarding and
    // monitoring checked gives "onboarding,monitoring".
    private fun collectSelectedOptions() = mutableListOf<String>().apply {
        // The "others" entry is dropped because it has a null value. When nothing is checked, the
        // result is an empty string.
        adapter
                .currentItems
                .mapNotNull { it.first }
                .filter { it.checked && it.value != null }
                .forEach { add(it.value!!) }
    }.joinToString(",")

    // This touches views, so it must run after the layout is inflated, as it does when called from
    // setupRecyclerView during initViews.
    private fun applyFlexibleScheduleTexts() {
        txtFeedbackLabel.text = getString(R.string.label_feedback_flexible_title)
        txtFeedbackDesc.text = getString(R.string.label_feedback_flexible_description)
        etFeedbackComment.hint = getString(R.string.hint_feedback_flexible_comment)
        btnSendFeedback.text = getString(R.string.action_send_feedback_flexible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
