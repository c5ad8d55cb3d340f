package co.sylenex.attendance.network.api

import co.sylenex.attendance.model.WorkHour
import h.a.b
import h.a.g_2
import h.a.x

interface CheckInRepository {
    fun clearCheckIns(): b
    fun observeCheckIns(): g_2<List<WorkHour>>
    fun createCheckIn(
        organisationUserId: Long?,
        day: String,
        isWorkday: Boolean,
        startTime: String,
        endTime: String,
        isFlexible: Boolean,
        startTimeBreak: String,
        endTimeBreak: String
    ): x<WorkHour>

    fun removeCheckIn(userId: Long): b
    fun syncCheckIns(): g_2<List<WorkHour>>
}
