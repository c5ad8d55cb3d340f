/*
 * Callbacks the location presenter invokes: show a loaded or resolved location, report a finished
 * operation by id, and show assigned user ids.
 */
package co.sylenex.attendance.presentation.createlocation

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.LocationDetail

interface CreateLocationView : MvpView {
    fun showLocation(location: LocationDetail)
    fun onOperationSucceeded(operationId: Int)
    fun showSelectedUsers(selectedUsers: LongArray?)
}
