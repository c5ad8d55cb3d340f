/*
 * Dialog button listener used by showInvitationDialog's cancel button; it simply cancels the
 * dialog, with one shared companion instance.
 */
package co.sylenex.attendance.ext

import android.content.DialogInterface

internal class InvitationCancelListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.cancel()
    }

    companion object {
        val instance = InvitationCancelListener()
    }
}
