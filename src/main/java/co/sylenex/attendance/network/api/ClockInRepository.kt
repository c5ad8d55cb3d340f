/*
 * Handles clock actions and their records. submitClockIn sends one action with a position, an
 * optional photo as bytes, a remark and an address. The get and fetch calls answer once, the
 * observe calls stream lists that can change, and the remove calls delete by date and office or by
 * id.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.ClockWithUser
import co.sylenex.attendance.model.Clock
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
interface ClockInRepository {
    /**
     * image may be null. officeId is a String here, while the event calls take it as a Long?.
     */
    fun submitClockIn(
        userId: Long,
        shiftId: String,
        action: String,
        latitude: Double,
        longitude: Double,
        image: ByteArray?,
        remark: String,
        officeId: String,
        dateString: String,
        address: String
    ): Single<Clock>

    fun observeEvents(dateString: String, officeId: Long?): Flowable<List<ClockWithUser>>

    /**
     * All three filters may be null, unlike observeEvents, where the date is required.
     */
    fun fetchEvents(dateString: String?, officeId: Long?, query: String?): Single<List<ClockWithUser>>

    fun getClockInRecord(userId: Long): Single<Clock>

    fun getClockInRecords(dateString: String): Single<List<Clock>>

    fun observeRecords(strings: List<String>, values: List<String>): Flowable<List<Clock>>

    fun removeEvent(dateString: String, officeId: Long?): Completable

    fun removeRecord(id: Long, dateString: String): Completable

    /**
     * Unlike getShifts, this also takes an employeeId, and it streams results instead of answering
     * once.
     */
    fun observeShifts(organizationUserId: Long, employeeId: Long, locationDate: String): Flowable<List<Clock>>

    fun getShifts(organizationUserId: Long, locationDate: String): Single<List<Clock>>
}
