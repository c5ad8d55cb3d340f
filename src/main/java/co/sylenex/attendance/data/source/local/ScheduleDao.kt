/*
 * Binds LocalDao's shared operations to AttendanceLog rows; adds no queries.
 */
package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.AttendanceLog

abstract class ScheduleDao: LocalDao<AttendanceLog>() {

}
