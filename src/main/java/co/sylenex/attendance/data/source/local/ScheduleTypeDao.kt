/*
 * Declares list, rename and delete operations for WorkSchedule rows.
 */
package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.WorkSchedule

/**
 * updateScheduleType takes only an id and a name.
 */
abstract class ScheduleTypeDao : LocalDao<WorkSchedule>() {

    abstract fun getScheduleTypes(id: Long): io.reactivex.Flowable<List<WorkSchedule>>

    /**
     * Returns a plain Int rather than an Rx type, so it runs on the caller's thread.
     */
    abstract fun updateScheduleType(id: Long, name: String): Int

    abstract fun deleteScheduleType(id: Long): io.reactivex.Completable

}
