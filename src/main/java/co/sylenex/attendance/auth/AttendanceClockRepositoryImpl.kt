/*
 * Sends attendance clock events to the remote API and keeps the local attendance log store in step
 * with what the server returns. Remote reads and writes go through the inherited
 * mapToLocalData/mapListToLocalData and syncToDatabase/syncListToDatabase steps, using the mapper
 * built by createMapper and the log DAO. Some calls also store organisation users through
 * scheduleMapper. Other calls return dashboard summaries mapped by summaryMapper without storing
 * them. The session store supplies the active organization id, the owner flag and the organization
 * user id for these requests, so a session must be active before any method runs.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.localsync.SyncRepository
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.common.DateUtils
import co.sylenex.attendance.model.Clock
import co.sylenex.attendance.model.OrganizationUser
import co.sylenex.attendance.api.AttendanceClockApi
import co.sylenex.attendance.api.FilteredAbsentDashboardApi
import co.sylenex.attendance.network.api.ClockInRepository
import co.sylenex.attendance.data.dto.ClockWithUser
import co.sylenex.attendance.data.entity.remote.AttendanceClockResource
import co.sylenex.attendance.data.entity.remote.OrganizationUserResource
import co.sylenex.attendance.data.entity.remote.SummaryAttendanceClockResource
import co.sylenex.attendance.data.source.local.AttendanceLogDao
import co.sylenex.attendance.data.source.local.OvertimeDao
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AttendanceClockRepositoryImpl(
        private val sessionPreference: SessionStore,
        private val api: AttendanceClockApi,
        private val dao: AttendanceLogDao,
        private val organizationUserDao: OvertimeDao,
        private val summaryAttendanceClockApi: FilteredAbsentDashboardApi
) :
        SyncRepository<AttendanceClockResource, Clock>(), ClockInRepository {
    override fun submitClockIn(
            officeHourId: Long,
            scheduleDate: String,
            eventType: String,
            latitude: Double,
            longitude: Double,
            selfiePhoto: ByteArray?,
            address: String,
            notes: String,
            clockTime: String,
            timeZone: String
    ): Single<Clock> {
        // Each value is sent as a plain-text part with no media type. Numbers are turned into
        // strings first, so a latitude of -6.2 is sent as "-6.2".
        val fieldMap = HashMap<String, RequestBody>()
        fieldMap["schedule_date"] = scheduleDate.toRequestBody()
        fieldMap["attendance_schedule_office_hour_id"] =
                officeHourId.toString().toRequestBody()
        fieldMap["event_type"] = eventType.toRequestBody()
        fieldMap["latitude"] = latitude.toString().toRequestBody()
        fieldMap["longitude"] = longitude.toString().toRequestBody()
        fieldMap["address"] = address.toRequestBody()
        fieldMap["notes"] = notes.toRequestBody()
        fieldMap["clock_time"] = clockTime.toRequestBody()
        fieldMap["time_zone"] = timeZone.toRequestBody()

        // The photo part is only built when bytes are given. Its file name joins the active
        // organization id and the current milliseconds, so organization 12 at 1000 ms gives
        // "12_1000.jpeg". The body covers the whole array from offset 0.
        val selfiePhotoPart: MultipartBody.Part? = selfiePhoto?.let {
            MultipartBody.Part.createFormData(
                    "selfie_photo",
                    "${sessionPreference.activeOrganizationId}_${System.currentTimeMillis()}.jpeg",
                    it.toRequestBody("image/jpeg".toMediaType(), 0, it.size)
            )
        }

        // With a photo the form goes to uploadClock, and without one to submitClock. Both calls
        // get the same field map.
        val request: Single<AttendanceClockResource> = if (selfiePhotoPart != null) {
            api.uploadClock(sessionPreference.activeOrganizationId, fieldMap, selfiePhotoPart)
        } else {
            api.submitClock(sessionPreference.activeOrganizationId, fieldMap)
        }

        // The server's clock is mapped by createMapper's mapper and written to the DAO before it
        // is emitted to the caller.
        return request.mapToLocalData().syncToDatabase(dao)
    }

    /**
     * A null id queries by the active organization id and the date. A given id is used in place of
     * the organization id.
     */
    override fun observeEvents(date: String, id: Long?): Flowable<List<ClockWithUser>> {
        return if (id == null) {
            dao.getAttendanceLogsByIdAndDate(sessionPreference.activeOrganizationId, date)
        } else {
            dao.getAttendanceLogsByDate(id, date)
        }
    }

    override fun fetchEvents(
            filter: String?,
            id: Long?,
            status: String?
    ): Single<List<ClockWithUser>> {
        // The pattern writes Z as a literal character and does no zone conversion itself, so the
        // zone of the time depends on DateUtils.formatDate.
        val now = DateUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss'Z'")
        // A null filter or status is sent as an empty string. The id is passed on as it is,
        // including null.
        return summaryAttendanceClockApi
                .getFilteredAbsentDashboard(
                    sessionPreference.activeOrganizationId,
                        now,
                        filter ?: "",
                        id,
                        status ?: ""
                )
                .map {
                    // Stores the organisation users the summaries include, for the member's day
                    organizationUserDao.upsertAll(scheduleMapper.mapList(it.mapNotNull { it.getOrganisationUser() }))
                    // Only the organisation users are stored. The summaries themselves are
                    // returned mapped, without being written to the log DAO.
                    summaryMapper.mapList(it)
                }
    }

    /**
     * SyncRepository builds this mapper once, on the first use of mapper.
     */
    override fun createMapper(): Mapper<AttendanceClockResource, Clock>
            = object : Mapper<AttendanceClockResource, Clock>() {
                // Missing numeric fields become 0 and missing text fields become "". The
                // organization id comes from the session at mapping time, not from the response.
                // The office hour fields pass through unchanged.
                override fun map(value: AttendanceClockResource): Clock {
                    val clock: Clock =
                            Clock(
                                    value.id ?: 0,
                                    value.organisationUserId ?: 0,
                                    value.eventType ?: "",
                                    value.latitude ?: "",
                                    value.longitude ?: "",
                                    value.clockTime ?: "",
                                    value.clockDate ?: "",
                                    value.locationId ?: 0,
                                    value.address ?: "",
                                    value.notes ?: "",
                                    value.scheduleDate ?: "",
                                    value.selfiePhoto ?: "",
                                    sessionPreference.activeOrganizationId,
                                    value.attendanceOfficeHourId,
                                    value.attendanceOfficeHourName,
                                    value.attendanceOfficeHourWorkStart,
                                    value.attendanceOfficeHourWorkEnd
                            )
                    // remoteId is not a constructor parameter, so it is set from
                    // attendanceRequestId after the Clock is built.
                    clock.remoteId = value.attendanceRequestId
                    return clock
                }
            }

    override fun getClockInRecord(
            id: Long
    ): Single<Clock> {
        // The remote Single is only assembled here. switchIfEmpty subscribes to it only when the
        // local lookup completes without a row. Owners use the admin endpoint and everyone else
        // uses the staff endpoint.
        val request: Single<AttendanceClockResource> =
            if (sessionPreference.isActiveOrganizationOwner) {
                api.getAdminClock(sessionPreference.activeOrganizationId, id)
            } else {
                api.getStaffClock(sessionPreference.activeOrganizationId, id)
            }
        // Falls back to the remote clock when it is not stored locally
        return dao.getAttendanceLogById(id).switchIfEmpty(request.mapToLocalData().syncToDatabase(dao))
    }

    /**
     * No local read comes first. The date's dashboard logs are always fetched, mapped and synced,
     * and the stored list is emitted.
     */
    override fun getClockInRecords(date: String): Single<List<Clock>> {
        val request: Single<List<AttendanceClockResource>> =
            api.getDashboardLogs(sessionPreference.activeOrganizationId, date)
        return request.mapListToLocalData().syncListToDatabase(dao)
    }

    /**
     * Filters by the active organization user id, not the organization id, together with the given
     * dates and shift names.
     */
    override fun observeRecords(
            scheduleDates: List<String>,
            shiftNames: List<String>
    ): Flowable<List<Clock>> {
        return dao.getAttendanceLogsByFilters(
                sessionPreference.activeOrganizationUserId,
                scheduleDates,
                shiftNames
        )
    }

    /**
     * Fetches the activity clocks for the date and id (a null id is sent as ""). It stores their
     * organisation users, then maps and syncs the clocks. ignoreElement drops the list, so callers
     * only see completion or an error.
     */
    override fun removeEvent(date: String, id: Long?): Completable {
        val request: Single<List<Clock>> =
                api.getActivityClocks(
                        sessionPreference.activeOrganizationId,
                        date,
                        id?.toString() ?: ""
                ).map {
                    // Stores the organisation users attached to the fetched clocks
                    organizationUserDao.upsertAll(
                            scheduleMapper.mapList(it.mapNotNull { it.getOrganisationUser() })
                    )
                    mapper.mapList(it)
                }
        return request.syncListToDatabase(dao).ignoreElement()
    }

    /**
     * Deletes only from the local DAO, by id and address. No remote call is made.
     */
    override fun removeRecord(id: Long, address: String): Completable {
        return dao.deleteAttendanceLogs(id, address)
    }

    /**
     * The returned Flowable emits at most two lists: the first local snapshot (or an empty list if
     * there is none) and the synced remote list, in the order they finish. mergeDelayError holds
     * back an error until both sources end.
     */
    override fun observeShifts(
            scheduleId: Long,
            organisationUserId: Long,
            scheduleDate: String
    ): Flowable<List<Clock>> {
        val request: Single<List<AttendanceClockResource>> =
            if (sessionPreference.isActiveOrganizationOwner) {
                api.getAdminClocksBySchedule(
                    sessionPreference.activeOrganizationId,
                    organisationUserId,
                    scheduleId,
                    scheduleDate
                )
            } else {
                // The staff endpoint takes no scheduleId, so only the owner request is narrowed to
                // the schedule.
                api.getStaffClocksBySchedule(
                    sessionPreference.activeOrganizationId,
                    organisationUserId,
                    scheduleDate
                )
            }
        // Emits the locally stored clocks and the synced remote ones
        return Single.mergeDelayError(
                dao.getAttendanceLogsByRange(scheduleId, organisationUserId, scheduleDate).first(emptyList()),
                request.mapListToLocalData().syncListToDatabase(dao)
        )
    }

    override fun getShifts(
            shiftId: Long,
            scheduleDate: String
    ): Single<List<Clock>> {
        // Owners fetch activities for the shift and sync them.
        return if (sessionPreference.isActiveOrganizationOwner) {
            api.getActivities(
                    sessionPreference.activeOrganizationId,
                    shiftId,
                    scheduleDate
            )
                    .mapListToLocalData()
                    .syncListToDatabase(dao)
        } else {
            // Staff get getClockInRecords for the date, which ignores shiftId and returns every
            // dashboard log of that date.
            getClockInRecords(scheduleDate)
        }
    }

    /**
     * _jobLevel is filled from jobLevel.
     */
    private val scheduleMapper = object : Mapper<OrganizationUserResource, OrganizationUser>() {

        // Copies the fields one for one, with organisationId renamed to organizationId. Unlike
        // createMapper, it applies no defaults.
        override fun map(value: OrganizationUserResource): OrganizationUser {
            return OrganizationUser(
                    id = value.id,
                    userId = value.userId,
                    organizationId = value.organisationId,
                    name = value.name,
                    avatar = value.avatar,
                    isOwner = value.isOwner,
                    isAdmin = value.isAdmin,
                    _jobLevel = value.jobLevel,
                    status = value.status
            )
        }
    }

    private val summaryMapper =
            object : Mapper<SummaryAttendanceClockResource, ClockWithUser>() {

                // A missing organisation user leaves userId, name and avatar null. eventType is
                // "clock_in" only when clockIn is present, and null otherwise. clockDate is
                // derived from clockIn by DateUtils.formatDateOnly.
                override fun map(value: SummaryAttendanceClockResource): ClockWithUser {
                    val user: OrganizationUserResource? = value.getOrganisationUser()
                    return ClockWithUser(
                            id = value.id,
                            userId = user?.id,
                            name = user?.name,
                            avatar = user?.avatar,
                            eventType = when (value.clockIn != null) {
                                true -> "clock_in"
                                else -> null
                            },
                            clockTime = value.clockIn,
                            clockDate = DateUtils.formatDateOnly(value.clockIn),
                            scheduleDate = value.scheduleDate,
                            attendanceOfficeHourName = value.officeHourName,
                            attendanceOfficeHourWorkStart = value.workStart,
                            attendanceOfficeHourWorkEnd = value.workEnd
                    )
                }
            }
}
