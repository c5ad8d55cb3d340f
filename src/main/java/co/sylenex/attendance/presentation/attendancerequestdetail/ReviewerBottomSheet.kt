/*
 * Shows a bottom sheet where a reviewer types a reason for rejecting a request. If the hosting
 * context implements ReviewerActionListener, it receives the decision when submit is tapped with
 * non-empty notes, and the submit button then shows progress. The host finishes the exchange by
 * calling one of two methods. showSubmitSuccess marks completion and dismisses the sheet, and
 * resetSubmitButton restores the button so the user can try again.
 */
package co.sylenex.attendance.presentation.attendancerequestdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.ext.showProgressComplete
import co.sylenex.attendance.ext.showTopToast
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ReviewerBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    private var listener: ReviewerActionListener? = null

    companion object ReviewerNotesDialogFragmentFactory {
        fun newInstance(): ReviewerBottomSheet {
            return ReviewerBottomSheet()
        }
    }

    interface ReviewerActionListener {
        /**
         * Receives the review decision; this sheet only ever passes "reject" together with the
         * typed reason.
         */
        fun approveRequest(status: String, reason: String? = null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_reviewer_notes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context is kept only if it implements the listener; otherwise listener stays null
        // and submitting only shows progress.
        if (context is ReviewerActionListener) {
            listener = context
        }
    }

    private fun submitRejection() {
        val rejectReason = requireView().findViewById<EditText>(ViewIds.etNotes).text.toString()
        // Empty notes, such as an untouched field, give a toast and leave the button idle;
        // whitespace-only text is not empty and passes.
        if (rejectReason.isEmpty()) {
            context?.showTopToast(R.string.error_rejection_reason_empty)
        } else {
            listener?.approveRequest("reject", rejectReason)
            requireView().findViewById<Button>(ViewIds.btnSubmit).showProgress {
                buttonTextRes = R.string.state_submitting
                progressColorRes = R.color.greyDefault
            }
        }
    }

    fun showSubmitSuccess() {
        requireView().findViewById<Button>(ViewIds.btnSubmit).showProgressComplete(R.string.label_success_request_general)
        dismiss()
    }

    fun resetSubmitButton() {
        requireView().findViewById<Button>(ViewIds.btnSubmit).hideProgress(R.string.action_submit)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The button is bound for the progress library before any click can call showProgress. The
        // click listeners are set here because both steps need the view that requireView returns.
        bindProgressButton(requireView().findViewById<Button>(ViewIds.btnSubmit))
        requireView().findViewById<TextView>(ViewIds.txtDismiss).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.txtDismiss -> {
                dismiss()
            }
            R.id.btnSubmit -> {
                submitRejection()
            }
            else -> {
                //no-op
            }
        }
    }
}
