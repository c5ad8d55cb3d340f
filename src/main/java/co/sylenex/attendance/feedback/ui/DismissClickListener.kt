package co.sylenex.attendance.feedback.ui

import android.content.DialogInterface

/**
 * Event listener for dismissing alert dialogs.
 */
internal object DismissClickListener : DialogInterface.OnClickListener  {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // cancel(), unlike dismiss(), also fires the dialog's OnCancelListener.
        dialog.cancel()
    }
}
