package co.sylenex.attendance.auth

import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.core.repository.BaseRepository
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.data.entity.remote.LogAttendanceClockResource
import co.sylenex.attendance.data.source.local.ScheduleDao
import co.sylenex.attendance.network.api.AttendanceMonthRepository
import co.sylenex.attendance.model.AttendanceLog
import co.sylenex.attendance.api.AttendanceLogApi
import io.reactivex.Single
/**
 * Owners call the admin log endpoint and other users the staff one. The organisation always comes
 * from the session.
 */
class AttendanceMonthRepositoryImpl(
    private val sessionPreference: SessionStore,
    private val dao: ScheduleDao,
    private val attendanceClockApi: AttendanceLogApi
) : BaseRepository<LogAttendanceClockResource, AttendanceLog>(),
    AttendanceMonthRepository {
    override fun getMonthlyAttendance(userId: Long, yearMonth: String): Single<List<AttendanceLog>> {
        // The fetched list is passed to persist together with dao, so the logs go through the
        // local schedule store.
        return persist(
            fetchList(
                if (sessionPreference.isActiveOrganizationOwner) attendanceClockApi.getAdminClockLogs(sessionPreference.activeOrganizationId, userId, yearMonth)
                else attendanceClockApi.getClockLogs(sessionPreference.activeOrganizationId, yearMonth)
            ),
            dao
        )
    }

    override fun createMapper(): Mapper<LogAttendanceClockResource, AttendanceLog> = AttendanceMonthMapper()

    class AttendanceMonthMapper : Mapper<LogAttendanceClockResource, AttendanceLog>() {
        override fun map(value: LogAttendanceClockResource): AttendanceLog {
            // The id joins userId, officeHourId and date, e.g. user 12 and office hour 3 give
            // 12_3_<date>. Each user, office hour and day therefore maps to one log.
            val log = AttendanceLog(
                "${value.userId}_${value.officeHourId}_${value.date}",
                value.date,
                value.officeHourId,
                value.officeHourName,
                value.userId,
                value.clockInId,
                value.clockOutId,
                value.timeIn,
                value.timeOut,
                value.scheduleFrom,
                value.scheduleTo,
                value.hasRequest
            )
            // logId is not a constructor argument, so requestId is set after the log is built.
            log.logId = value.requestId
            return log
        }

    }

}
