/*
 * Declares list, update and delete operations for WorkHour rows.
 */
package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.WorkHour

/**
 * getOfficeHours and getOfficeHourSettings both list the organisation's work hours.
 */
abstract class OfficeHourDao : LocalDao<WorkHour>() {

    abstract fun getOfficeHours(id: Long): io.reactivex.Flowable<List<WorkHour>>

    abstract fun getOfficeHourSettings(id: Long): io.reactivex.Flowable<List<WorkHour>>

    /**
     * Returns a plain Int rather than an Rx type, so the caller gets the result synchronously on
     * its own thread.
     */
    abstract fun updateOfficeHour(id: Long, name: String, workStart: String, workEnd: String): Int

    abstract fun deleteOfficeHours(id: Long): io.reactivex.Completable

}
