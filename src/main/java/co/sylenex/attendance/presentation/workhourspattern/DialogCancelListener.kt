/*
 * Button click handler that cancels the dialog it belongs to, whatever button was pressed.
 */
package co.sylenex.attendance.presentation.workhourspattern

import android.content.DialogInterface

internal object DialogCancelListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.cancel()
  }
}
