/*
 * Callbacks the presenter invokes: checkbox maps keyed by id for locations and work schedules, and
 * notices after a save or a termination.
 */
package co.sylenex.attendance.presentation.editprofile

import co.sylenex.attendance.base.presentation.MvpView
import co.sylenex.attendance.data.dto.CheckBoxField

interface EditProfileView : MvpView {
    fun showLocations(locations: Map<Long, CheckBoxField>)
    fun showWorkSchedules(data: Map<Long, CheckBoxField>)
    fun onProfileSaved()
    fun onTerminated()
}
