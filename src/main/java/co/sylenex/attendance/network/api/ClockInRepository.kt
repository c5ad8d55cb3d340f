package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.ClockWithUser
import co.sylenex.attendance.model.Clock
import h.a.b
import h.a.g_2
import h.a.x

interface ClockInRepository {
    fun submitClockIn(
        userId: Long,
        shiftId: String,
        action: String,
        latitude: Double,
        longitude: Double,
        image: ByteArray,
        remark: String,
        officeId: String,
        dateString: String,
        address: String
    ): x<Clock>

    fun observeEvents(dateString: String, officeId: Long?): g_2<List<ClockWithUser>>

    /**
     * Unlike observeEvents, the date and office filters may be null here, and a text query can be
     * added.
     */
    fun fetchEvents(dateString: String?, officeId: Long?, query: String?): x<List<ClockWithUser>>

    fun getClockInRecord(userId: Long): x<Clock>

    fun getClockInRecords(dateString: String?): x<List<Clock>>

    fun observeRecords(strings: MutableList<String>, values: MutableList<String>): g_2<List<Clock>>

    fun removeEvent(dateString: String, officeId: Long?): b

    fun removeRecord(id: Long, dateString: String): b

    fun observeShifts(organizationUserId: Long, employeeId: Long, locationDate: String?): g_2<List<Clock>>

    fun getShifts(organizationUserId: Long, locationDate: String): x<List<Clock>>
}
