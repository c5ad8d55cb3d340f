/*
 * Shared button listener that simply dismisses whichever dialog it is attached to.
 */
package co.sylenex.attendance.presentation.createorganization

import android.content.DialogInterface

object CancelClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
