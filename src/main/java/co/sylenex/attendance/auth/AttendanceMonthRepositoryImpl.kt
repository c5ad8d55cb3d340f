package co.sylenex.attendance.auth

import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.localsync.SyncRepository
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
) : SyncRepository<LogAttendanceClockResource, AttendanceLog>(),
    AttendanceMonthRepository {
    override fun getMonthlyAttendance(userId: Long, yearMonth: String): Single<List<AttendanceLog>> {
        // The fetched list is written through dao, so the logs go through the local schedule
        // store.
        return (
                if (sessionPreference.isActiveOrganizationOwner) attendanceClockApi.getAdminClockLogs(sessionPreference.activeOrganizationId, userId, yearMonth)
                else attendanceClockApi.getClockLogs(sessionPreference.activeOrganizationId, yearMonth)
            ).mapListToLocalData().syncListToDatabase(dao)
    }

    override fun createMapper(): Mapper<LogAttendanceClockResource, AttendanceLog> = AttendanceMonthMapper()

    class AttendanceMonthMapper : Mapper<LogAttendanceClockResource, AttendanceLog>() {
        override fun map(value: LogAttendanceClockResource): AttendanceLog {
            // The id joins organizationUserId, attendanceScheduleOfficeHourId and scheduleDate, e.g.
            // user 12 and office hour 3 give 12_3_<date>. Each user, office hour and day therefore
            // maps to one log.
            val log = AttendanceLog(
                "${value.organizationUserId}_${value.attendanceScheduleOfficeHourId}_${value.scheduleDate}",
                value.scheduleDate,
                value.attendanceScheduleOfficeHourId,
                value.officeHourName,
                value.organizationUserId,
                value.clockInId,
                value.clockOutId,
                value.clockIn,
                value.clockOut,
                value.workStart,
                value.workEnd,
                value.hasMoreLogs
            )
            // logId is not a constructor argument, so attendanceRequestId is set after the log is
            // built.
            log.logId = value.attendanceRequestId
            return log
        }

    }

}
