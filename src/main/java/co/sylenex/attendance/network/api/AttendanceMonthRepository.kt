/*
 * Loads one user's clock logs for the month named by yearMonth.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.model.AttendanceLog
import io.reactivex.Single
interface AttendanceMonthRepository {
    fun getMonthlyAttendance(userId: Long, yearMonth: String): Single<List<AttendanceLog>>
}
