package co.sylenex.attendance.presentation.onboardingschedule

import android.content.DialogInterface

/**
 * Stateless singleton; dismisses the dialog without firing its cancel listener.
 */
internal object DismissDialogOnClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
