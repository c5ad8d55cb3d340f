/*
 * Stores WorkScheduleRoster rows; getBudgets streams them back for an id as UserWithScheduleRoster
 * lists.
 */
package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.data.dto.UserWithScheduleRoster
import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.WorkScheduleRoster

abstract class BudgetDao : LocalDao<WorkScheduleRoster>() {

    abstract fun getBudgets(id: Long): io.reactivex.Flowable<List<UserWithScheduleRoster>>

}
