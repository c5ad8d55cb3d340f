package co.sylenex.attendance.presentation.nps

import co.sylenex.attendance.base.presentation.MvpView

/**
 * NpsDialogFragment implements this by scheduling the next survey and dismissing itself.
 */
interface NpsView : MvpView {

    /**
     * Indicate submit nps to server is success, and the view should be hidden
     */
    fun onSubmitSuccess()
}
