/*
 * Declares local queries for Clock rows on top of LocalDao, returning RxJava types: Flowable
 * streams for lists and Completable for deleting one date's logs. Two date queries return
 * ClockWithUser, the rest plain Clock.
 */
package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.data.dto.ClockWithUser
import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.Clock

abstract class AttendanceLogDao: LocalDao<Clock>() {

    /**
     * A Maybe may complete without a value when no Clock has this id.
     */
    abstract fun getAttendanceLogById(id: Long) : io.reactivex.Maybe<Clock>

    abstract fun getAttendanceLogsByIdAndDate(id: Long, date: String): io.reactivex.Flowable<List<ClockWithUser>>

    abstract fun getAttendanceLogsByDate(id: Long, date: String): io.reactivex.Flowable<List<ClockWithUser>>

    abstract fun getAttendanceLogsByFilters(id: Long, eventTypes: List<String>, statuses: List<String>) : io.reactivex.Flowable<List<Clock>>

    abstract fun getAttendanceLogsByRange(id: Long, scheduleId: Long, date: String): io.reactivex.Flowable<List<Clock>>

    abstract fun deleteAttendanceLogs(id: Long, date: String): io.reactivex.Completable
}
