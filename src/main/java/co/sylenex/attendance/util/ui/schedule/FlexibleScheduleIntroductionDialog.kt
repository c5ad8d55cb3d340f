package co.sylenex.attendance.util.ui.schedule

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.sylenex.attendance.R

/**
 * Introduces a feature: an illustration, a title and a description. Continue calls
 * listener.onConfirm; any other way of closing calls listener.onDismiss.
 */
class FlexibleScheduleIntroductionDialog : DialogFragment() {

    interface IntroductionListener {
        fun onDismiss()
        fun onConfirm()
    }

    private var listener: IntroductionListener? = null
    private var confirmed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after recreation, the dialog has lost its listener: it would answer nobody
        if (listener == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setIcon(args.getInt(ARG_ICON))
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_DESCRIPTION))
            .setPositiveButton(R.string.action_continue) { _, _ ->
                confirmed = true
                listener?.onConfirm()
            }
            .setNegativeButton(R.string.action_later, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) listener?.onDismiss()
    }

    companion object {
        private const val ARG_ICON = "icon"
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"

        fun newInstance(
            @DrawableRes iconRes: Int,
            title: String,
            description: String,
            listener: IntroductionListener
        ): FlexibleScheduleIntroductionDialog = FlexibleScheduleIntroductionDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_ICON, iconRes)
                putString(ARG_TITLE, title)
                putString(ARG_DESCRIPTION, description)
            }
            this.listener = listener
        }
    }
}
