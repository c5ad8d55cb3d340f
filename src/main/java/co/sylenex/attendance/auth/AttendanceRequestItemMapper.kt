/*
 * Converts a remote work-hours resource into the WorkHour model field by field. Values are copied
 * unchanged, and only the isHoliday, isRecess, isDeletable, isEditable and isOvernight flags are
 * renamed to names without the is prefix.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.data.entity.remote.WorkHoursResource
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.model.WorkHour

class AttendanceRequestItemMapper : Mapper<WorkHoursResource, WorkHour>() {
    override fun map(value: WorkHoursResource): WorkHour {
        return WorkHour(
            id = value.id,
            name = value.name,
            holiday = value.isHoliday,
            recess = value.isRecess,
            organizationId = value.organizationId,
            workStart = value.workStart,
            workEnd = value.workEnd,
            recessStart = value.recessStart,
            recessEnd = value.recessEnd,
            deletable = value.isDeletable,
            editable = value.isEditable,
            overnight = value.isOvernight,
        )
    }
}
