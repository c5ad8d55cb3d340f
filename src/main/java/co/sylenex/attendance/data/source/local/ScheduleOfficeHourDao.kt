/*
 * Binds LocalDao's shared operations to AttendanceUser rows, with no added queries.
 */
package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.AttendanceUser

abstract class ScheduleOfficeHourDao: LocalDao<AttendanceUser>() {

}
