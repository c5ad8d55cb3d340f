/*
 * Fetches, creates, updates and deletes work schedules through the schedule API for the session's
 * active organisation, and keeps a local copy through the schedule DAO. The mapper from
 * createMapper turns each remote schedule into a WorkSchedule. It hands nested office-hour entries
 * to scheduleDtoMapper, which passes each office hour's work hour to shiftMapper. Calls that
 * return schedules pass through the base class's mapping and database-sync helpers before reaching
 * callers. observeAssignments streams stored rows straight from the DAO.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.api.ScheduleApi
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.data.entity.remote.AttendanceScheduleOfficeHourResource
import co.sylenex.attendance.data.entity.remote.WorkHoursResource
import co.sylenex.attendance.data.entity.remote.WorkScheduleResource
import co.sylenex.attendance.data.source.local.ScheduleTypeDao
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.localsync.SyncRepository
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.model.WorkSchedule
import co.sylenex.attendance.network.api.StaffAssignmentRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class WorkScheduleRepositoryImpl2 constructor(
        private val sessionPreference: SessionStore,
        private val workScheduleDao: ScheduleTypeDao,
        private val workScheduleApi: ScheduleApi
) : SyncRepository<WorkScheduleResource, WorkSchedule>(), StaffAssignmentRepository {

    override fun createMapper(): Mapper<WorkScheduleResource, WorkSchedule> {
        return object : Mapper<WorkScheduleResource, WorkSchedule>() {
            override fun map(value: WorkScheduleResource): WorkSchedule {
                val returnValue = WorkSchedule(value.id, value.name, value.scheduleType, value.scheduleViewType, value.shift, value.lateTolerance, value.lateToleranceMinutes, value.initialPosition, value.hasEffectiveEndDate, value.effectiveDate, value.effectiveEndDate, value.editable, value.organisationId, value.workingDaysCount)
                val attendanceDto = value.getAttendanceScheduleOfficeHours()?.toMutableList()
                // A null or empty office-hour list leaves details as the WorkSchedule constructor
                // set it, so only a non-empty list is mapped and assigned.
                if (attendanceDto != null && !attendanceDto.isEmpty()) {
                    returnValue.details = scheduleDtoMapper.mapList(attendanceDto)
                }

                return returnValue
            }
        }
    }

    private val scheduleDtoMapper = object : Mapper<AttendanceScheduleOfficeHourResource, ScheduleOfficeHour>() {
        override fun map(value: AttendanceScheduleOfficeHourResource): ScheduleOfficeHour {
            // Missing organisation user ids become an empty list, and a missing office hour gives
            // a null workHour instead of a failure.
            return ScheduleOfficeHour(value.id, value.name, value.attendanceScheduleId, value.attendanceOfficeHourId, value.position, value.repeatStartDate, value.workStart, value.workEnd, organizationUserIds = value.organisationUserIds
                    ?: listOf(), workHour = value.getAttendanceOfficeHour()?.let { shiftMapper.map(it) })
        }
    }
    /**
     * scheduleDtoMapper reads this only inside its map call, so it is resolved when a resource is
     * mapped, not when scheduleDtoMapper is built.
     */
    private val shiftMapper: Mapper<WorkHoursResource, WorkHour> = WorkScheduleShiftMapper()

    override fun getAllAssignments(): Single<List<WorkSchedule>> {
        // The fetched list goes through mapListToLocalData and is then handed to
        // syncListToDatabase with the schedule DAO before it is emitted.
        return workScheduleApi.getSchedules(sessionPreference.activeOrganizationId).mapListToLocalData().syncListToDatabase(workScheduleDao)
    }

    override fun observeAssignments(): Flowable<List<WorkSchedule>> {
        return workScheduleDao.getScheduleTypes(sessionPreference.activeOrganizationId)
    }

    /**
     * Sends two dates: the current moment in the default timestamp pattern and the given day as
     * yyyy-MM-dd. A null date falls back to now, so a call with no date sends today's day in the
     * second field.
     */
    override fun assignStaffs(scheduleId: Long, organizationUserIdList: List<Long>, date: Date?): Completable {
        return workScheduleApi.inviteUsersToSchedule(
                sessionPreference.activeOrganizationId,
                scheduleId,
                formatDate(Date()),
                formatDate(date, "yyyy-MM-dd"),
                organizationUserIdList)
    }

    override fun removeAssignment(id: Long): Completable {
        // The local row is deleted only after the API delete completes. If the API call errors,
        // andThen never subscribes to the DAO delete, so the stored schedule stays.
        return workScheduleApi.deleteSchedule(sessionPreference.activeOrganizationId, id)
                .andThen(workScheduleDao.deleteScheduleType(id))
    }

    override fun getAssignmentByCode(form: String): Single<WorkSchedule> {
        // The form string is sent unchanged as a UTF-8 JSON body. The created schedule is then
        // mapped and written through the DAO.
        val body = form.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return workScheduleApi.createSchedule(sessionPreference.activeOrganizationId, formatDate(Date()), body).mapToLocalData().syncToDatabase(workScheduleDao)
    }

    override fun getAssignment(id: Long, form: String): Single<WorkSchedule> {
        val body = form.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Same flow as creation, but it targets an existing schedule id through updateSchedule.
        return workScheduleApi.updateSchedule(sessionPreference.activeOrganizationId, id, formatDate(Date()), body).mapToLocalData().syncToDatabase(workScheduleDao)
    }

    // Falls back to the current date and an ISO-8601 UTC pattern when not given.
    private fun formatDate(date: Date? = null, format: String? = null): String {
        return DateUtils.formatDate(date
                ?: Date(), format ?: "yyyy-MM-dd'T'HH:mm:ss'Z'")
    }

    class WorkScheduleShiftMapper : Mapper<WorkHoursResource, WorkHour>() {

        override fun map(value: WorkHoursResource): WorkHour {
            // Copies the work-hour resource field for field, including the holiday, recess,
            // overnight, edit and delete flags.
            return run { WorkHour(value.id, value.name, value.isHoliday, value.isRecess, value.organizationId, value.workStart, value.workEnd, value.recessStart, value.recessEnd, value.isDeletable, value.isEditable, value.isOvernight) }
        }

    }

}
