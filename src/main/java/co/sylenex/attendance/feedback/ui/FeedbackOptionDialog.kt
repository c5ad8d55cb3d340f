/*
 * Bottom sheet that offers close, positive and negative feedback choices and reports them to its
 * host activity through FeedbackOptionCallback. onAttach takes the context as the callback,
 * onCreateView inflates the layout, and onActivityCreated wires the three controls to onClick.
 * Every branch of onClick dismisses the sheet. A positive choice also opens an alert that asks the
 * user to rate, and its rate button reports onRateStore.
 */
package co.sylenex.attendance.feedback.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import co.sylenex.attendance.R
import co.sylenex.attendance.R.id as ViewIds
import co.sylenex.attendance.ext.overrideButtonColors
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber

/**
 * Dialog to show feedback-related options to the user.
 */
class FeedbackOptionDialog : BottomSheetDialogFragment(), View.OnClickListener {

    interface FeedbackOptionCallback {

        fun onPositiveSelected()

        fun onNegativeSelected()

        fun onRateStore()

    }

    /**
     * Stays null when the host does not implement the callback; every call uses ?. so taps still
     * dismiss the sheet.
     */
    private var listener: FeedbackOptionCallback? = null

    /**
     * Listeners are attached here, after onCreateView, so requireView() has a view to return.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.txtClose).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.btnPositive).setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.btnNegative).setOnClickListener(this)
    }

    /**
     * Only the attaching context is checked as the callback; if the cast fails, the error is just
     * logged and listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as FeedbackOptionCallback
        } catch (err: ClassCastException) {
            Timber.e("Caller context/parent fragment does not implement FeedbackOptionCallback")
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Dismisses before showing the rate prompt. The alert is built on the activity rather
            // than this fragment, so it can outlive the sheet, and it is skipped when no activity
            // is attached.
            R.id.btnPositive -> {
                dismiss()

                listener?.onPositiveSelected()

                activity?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.setMessage(R.string.dialog_feedback_store)
                    builder.setPositiveButton(R.string.action_rate) { dialog, _ ->
                        dialog.cancel()
                        listener?.onRateStore()
                    }
                    // Choosing later only cancels the alert through the shared
                    // DismissClickListener.
                    builder.setNegativeButton(R.string.action_later, DismissClickListener)
                    val alertDialog = builder.create()
                    alertDialog.overrideButtonColors(R.color.colorLink, null, R.color.greyDefault)
                    alertDialog.show()
                }
            }
            // Unlike the positive branch, the callback runs before dismiss().
            R.id.btnNegative -> {
                listener?.onNegativeSelected()
                dismiss()
            }
            R.id.txtClose -> dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_feedback_option, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }

}
