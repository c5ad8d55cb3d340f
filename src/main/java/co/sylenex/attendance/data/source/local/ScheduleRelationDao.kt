/*
 * Stores WorkHourRoster rows; getScheduleRelations takes an id, a schedule id and a date and
 * streams UserWithWorkHourRoster lists.
 */
package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.data.dto.UserWithWorkHourRoster
import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.WorkHourRoster

abstract class ScheduleRelationDao : LocalDao<WorkHourRoster>() {

    abstract fun getScheduleRelations(id: Long, scheduleId: Long, date: String): io.reactivex.Flowable<List<UserWithWorkHourRoster>>

}
