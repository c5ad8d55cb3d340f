/*
 * Cancel-on-click handler, used as the negative button of the total-days picker.
 */
package co.sylenex.attendance.presentation.workhourspattern

import android.content.DialogInterface

internal object TotalDaysCancelListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.cancel()
  }
}
