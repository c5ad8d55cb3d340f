/*
 * Fetches one work schedule from ScheduleApi and caches it across three DAOs. The two observing
 * reads only stream from the local DAO. getEmployee writes as a side effect of a successful
 * request, in this order: the schedule row, then the office hours nested in its entries, then a
 * full replacement of the schedule's hour relations. It then passes the fetched resource on
 * unchanged. The three mappers are created once and shared by every call.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.api.ScheduleApi
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.data.entity.remote.AttendanceScheduleOfficeHourResource
import co.sylenex.attendance.data.entity.remote.WorkHoursResource
import co.sylenex.attendance.data.entity.remote.WorkScheduleResource
import co.sylenex.attendance.data.source.local.OfficeHourDao
import co.sylenex.attendance.data.source.local.OrganisationUserDao
import co.sylenex.attendance.data.source.local.ScheduleTypeDao
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.model.WorkSchedule
import co.sylenex.attendance.model.WorkScheduleHoursJoin
import co.sylenex.attendance.network.api.EmployeeRepository
import io.reactivex.Flowable
import io.reactivex.Single

class WorkScheduleRepositoryImpl(
    private val sessionPreference: SessionStore,
    private val workScheduleApi: ScheduleApi,
    private val workScheduleDao: ScheduleTypeDao,
    private val workHoursDao: OfficeHourDao,
    private val scheduleWorkHoursDao: OrganisationUserDao
) : EmployeeRepository {

    private val workScheduleMapper: Mapper<WorkScheduleResource, WorkSchedule> = WorkScheduleMapper()
    private val workHourMapper: Mapper<WorkHoursResource, WorkHour> = WorkHourMapper()
    private val scheduleEntryMapper: Mapper<AttendanceScheduleOfficeHourResource, WorkScheduleHoursJoin> = ScheduleEntryMapper()

    /**
     * Reads only from the DAO. occurrenceDate is passed through untouched and nothing is fetched.
     */
    override fun getEmployees(id: Long, occurrenceDate: String): Flowable<List<WorkHour>> {
        return scheduleWorkHoursDao.getOrganisationUsersByName(id, occurrenceDate)
    }

    /**
     * The organization id is read when this is called, but the writes run only once the request
     * succeeds. An exception from a write inside doOnSuccess reaches the subscriber as an error
     * instead of the resource.
     */
    override fun getEmployee(id: Long): Single<WorkScheduleResource> {
        return workScheduleApi.getSchedule(sessionPreference.activeOrganizationId, id)
            .doOnSuccess { resource ->
                workScheduleDao.upsert(workScheduleMapper.map(resource))

                // A null entry list is treated as empty, and the relations are then replaced with
                // an empty list.
                val entries = resource.getAttendanceScheduleOfficeHours().orEmpty()
                // Entries without a nested office hour are skipped here but still get a relation
                // row below. For example, with 3 entries of which 1 lacks an office hour, 2 work
                // hours are upserted and 3 relations are written.
                workHoursDao.upsertAll(
                    workHourMapper.mapList(
                        entries.mapNotNull { it.getAttendanceOfficeHour() }
                    )
                )
                // Runs last, after the schedule and the nested office hours have been stored.
                scheduleWorkHoursDao.replaceRelations(id, scheduleEntryMapper.mapList(entries))
            }
    }

    /**
     * Passes straight through to the DAO for the given id, with no network call.
     */
    override fun observeEmployee(id: Long): Flowable<List<WorkScheduleHoursJoin>> {
        return scheduleWorkHoursDao.getOrganisationUsers(id)
    }

    private class WorkScheduleMapper : Mapper<WorkScheduleResource, WorkSchedule>() {
        /**
         * A field-for-field copy with no renaming and no fallbacks.
         */
        override fun map(value: WorkScheduleResource) = WorkSchedule(
            id = value.id,
            name = value.name,
            scheduleType = value.scheduleType,
            scheduleViewType = value.scheduleViewType,
            shift = value.shift,
            lateTolerance = value.lateTolerance,
            lateToleranceMinutes = value.lateToleranceMinutes,
            initialPosition = value.initialPosition,
            hasEffectiveEndDate = value.hasEffectiveEndDate,
            effectiveDate = value.effectiveDate,
            effectiveEndDate = value.effectiveEndDate,
            editable = value.editable,
            organisationId = value.organisationId,
            workingDaysCount = value.workingDaysCount
        )
    }

    private class WorkHourMapper : Mapper<WorkHoursResource, WorkHour>() {
        /**
         * Unlike WorkHourItemMapper in WorkHourRepositoryImpl, this does not copy isOvernight, so
         * the stored WorkHour keeps overnight's constructor default.
         */
        override fun map(value: WorkHoursResource) = WorkHour(
            id = value.id,
            name = value.name,
            holiday = value.isHoliday,
            recess = value.isRecess,
            organizationId = value.organizationId,
            workStart = value.workStart,
            workEnd = value.workEnd,
            recessStart = value.recessStart,
            recessEnd = value.recessEnd,
            deletable = value.isDeletable,
            editable = value.isEditable
        )
    }

    /**
     * Null fields fall back to 0, "" or false. Several entries with a null id would all map to id
     * 0. repeatStartDate comes from the entry's repeatStartDate, and the hour name and holiday flag come from
     * the nested office hour.
     */
    private class ScheduleEntryMapper : Mapper<AttendanceScheduleOfficeHourResource, WorkScheduleHoursJoin>() {
        override fun map(value: AttendanceScheduleOfficeHourResource) = WorkScheduleHoursJoin(
            id = value.id ?: 0L,
            name = value.name ?: "",
            scheduleId = value.attendanceScheduleId ?: 0L,
            workHourId = value.attendanceOfficeHourId ?: 0L,
            workHourName = value.getAttendanceOfficeHour()?.name ?: "",
            position = value.position ?: 0,
            repeatStartDate = value.repeatStartDate ?: "",
            workStart = value.workStart ?: "",
            workEnd = value.workEnd ?: "",
            holiday = value.getAttendanceOfficeHour()?.isHoliday ?: false
        )
    }
}
