package co.sylenex.attendance.presentation.onboardingschedule

import android.content.DialogInterface

/**
 * Stateless singleton; cancel also fires the dialog's cancel listener.
 */
internal object DismissDialogOnClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.cancel()
  }
}
