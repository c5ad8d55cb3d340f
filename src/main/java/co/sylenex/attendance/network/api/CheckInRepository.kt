/*
 * Manages work-hour entries. observeCheckIns and syncCheckIns both return lists of WorkHour as
 * Flowables. Create returns the new entry, while remove and clear only complete.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.model.WorkHour
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
interface CheckInRepository {
    fun clearCheckIns(): Completable
    fun observeCheckIns(): Flowable<List<WorkHour>>
    /**
     * Every time is a String. organisationUserId may be null.
     */
    fun createCheckIn(
        organisationUserId: Long?,
        day: String,
        isWorkday: Boolean,
        startTime: String,
        endTime: String,
        isFlexible: Boolean,
        startTimeBreak: String,
        endTimeBreak: String
    ): Single<WorkHour>

    fun removeCheckIn(userId: Long): Completable
    fun syncCheckIns(): Flowable<List<WorkHour>>
}
