/*
 * Callbacks the PIN presenter invokes after a successful create, update or verify request.
 */
package co.sylenex.attendance.presentation.pinactivity

import co.sylenex.attendance.base.presentation.MvpView

interface PinView : MvpView {
    fun onVerifyPinSuccess()
    fun onUpdatePinSuccess()
    fun switchToUpdateMode()
}
