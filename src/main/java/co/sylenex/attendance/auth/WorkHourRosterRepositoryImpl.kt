/*
 * Pulls one day's roster for an id from RosterApi and spreads it over four DAOs: office hours,
 * organisation users, schedule-hour relations and roster rows. markNotificationRead starts the
 * sync through syncRosters. For each entry, syncRosters first refreshes the office hour and its
 * users, then replaces the relations for the id, and finally upserts the collected WorkHourRoster
 * rows. observeNotifications only reads roster rows back from the DAO. Office hours and users are
 * written update-first and inserted only when the update changed no row.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.api.RosterApi
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.data.dto.UserWithWorkHourRoster
import co.sylenex.attendance.data.entity.remote.AttendanceScheduleOfficeHourResource
import co.sylenex.attendance.data.entity.remote.OrganizationUserResource
import co.sylenex.attendance.data.source.local.OfficeHourDao
import co.sylenex.attendance.data.source.local.OrganisationUserDao
import co.sylenex.attendance.data.source.local.OvertimeDao
import co.sylenex.attendance.data.source.local.ScheduleRelationDao
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.model.OrganizationUser
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.model.WorkHourRoster
import co.sylenex.attendance.model.WorkScheduleHoursJoin
import co.sylenex.attendance.network.api.NotificationRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class WorkHourRosterRepositoryImpl(
    private val sessionPreference: SessionStore,
    private val rosterApi: RosterApi,
    private val workHourRosterDao: ScheduleRelationDao,
    private val organizationUserDao: OvertimeDao,
    private val workHourDao: OfficeHourDao,
    private val scheduleWorkHoursDao: OrganisationUserDao
) : NotificationRepository {

    /**
     * Created once and reused for every user of every entry.
     */
    private val rosterItemMapper: Mapper<OrganizationUserResource, OrganizationUser> = RosterItemMapper()

    override fun observeNotifications(
        id: Long,
        date: String
    ): Flowable<List<UserWithWorkHourRoster>> {
        // distinctUntilChanged drops any emission equal to the previous list, so table changes
        // that leave this result the same never reach subscribers.
        return workHourRosterDao.getScheduleRelations(sessionPreference.activeOrganizationId, id, date)
            .distinctUntilChanged()
    }

    override fun markNotificationRead(id: Long, date: String): Completable {
        // Despite its name, this refetches the roster for the active organization, id and date,
        // and writes it locally.
        val rosterSingle = rosterApi.getRoster(sessionPreference.activeOrganizationId, id, date)
        return syncRosters(rosterSingle, id, date)
    }

    private fun syncRosters(
        rosterSingle: Single<List<AttendanceScheduleOfficeHourResource>>,
        id: Long,
        date: String
    ): Completable {
        // Every DAO write runs inside map, on the thread that delivers the Single's result. An
        // exception thrown by any of them becomes an error of the returned Completable.
        return rosterSingle
            .map { entries ->
                val relations = mutableListOf<WorkHourRoster>()

                entries.forEach { value ->
                    upsertWorkHourRecord(value)
                    // The entry's office hour and users are written before its roster rows are
                    // collected, so each row's work hour and user are stored before the rows
                    // themselves.
                    relations.addAll(buildRosterEntries(value, date))
                }
                // Runs once after the loop with every entry, including entries that produced no
                // roster rows.
                replaceRosters(id, date, entries)
                relations.toList()
            }
            .map { workHourRoster ->
                workHourRosterDao.upsertAll(workHourRoster)
            }.ignoreElement()
    }

    private fun buildRosterEntries(
        entry: AttendanceScheduleOfficeHourResource,
        date: String
    ): List<WorkHourRoster> {
        val users = mutableListOf<WorkHourRoster>()
        // A null organisationUsers list yields no rows for that entry. Each user is resolved
        // through findOrganisationUser before mapping.
        entry.organisationUsers?.forEach { user ->
            val organisationUser =
                rosterItemMapper.map(entry.findOrganisationUser(user))

            // Only id, name, avatar and job level are passed to the update. A null id is sent as 0
            // and null strings as "".
            val affectedRows = organizationUserDao.updateOvertime(
                organisationUser.id ?: 0L,
                organisationUser.name ?: "",
                organisationUser.avatar ?: "",
                organisationUser.jobLevel ?: ""
            )

            // Zero affected rows means no row matched. For example, a first-seen user with id 42
            // updates nothing, so the full mapped user is upserted instead.
            if (affectedRows <= 0) {
                organizationUserDao.upsert(organisationUser)
            }

            // Null ids become 0, so a user or entry without an id still produces a row keyed on 0.
            val workHourRoster = WorkHourRoster(
                organizationId = sessionPreference.activeOrganizationId,
                organizationUserId = organisationUser.id ?: 0L,
                workHourId = entry.attendanceOfficeHourId ?: 0L,
                scheduleId = entry.attendanceScheduleId ?: 0L,
                date = date
            )

            users.add(workHourRoster)
        }
        return users
    }

    private fun replaceRosters(
        id: Long,
        date: String,
        list: List<AttendanceScheduleOfficeHourResource>
    ) {
        // A new RosterEntryMapper is built on each call because it captures the requested date.
        return scheduleWorkHoursDao.replaceRelations(
            id,
            RosterEntryMapper(date).mapList(list)
        )
    }

    private fun upsertWorkHourRecord(entry: AttendanceScheduleOfficeHourResource) {
        // These fallbacks apply only to the update call. The insert below passes the entry's raw,
        // possibly null, values.
        val id = entry.attendanceOfficeHourId ?: 0L
        val name = entry.name ?: ""
        val workStart = entry.workStart ?: ""
        val workEnd = entry.workEnd ?: ""

        val affectedRows = workHourDao.updateOfficeHour(
            id = id,
            name = name,
            workStart = workStart,
            workEnd = workEnd
        )
        // When no office hour was updated, a WorkHour carrying only these four fields is upserted,
        // and its other fields keep their constructor defaults.
        if (affectedRows <= 0) {
            val workHour = WorkHour(
                id = entry.attendanceOfficeHourId,
                name = entry.name,
                workStart = entry.workStart,
                workEnd = entry.workEnd
            )
            workHourDao.upsert(workHour)
        }
    }

    private class RosterItemMapper : Mapper<OrganizationUserResource, OrganizationUser>() {

        /**
         * A direct copy, except that organisationId feeds organizationId and jobLevel feeds
         * _jobLevel.
         */
        override fun map(value: OrganizationUserResource): OrganizationUser {
            return OrganizationUser(
                id = value.id,
                userId = value.userId,
                organizationId = value.organisationId,
                name = value.name,
                avatar = value.avatar,
                isOwner = value.isOwner,
                isAdmin = value.isAdmin,
                status = value.status,
                _jobLevel = value.jobLevel
            )
        }
    }

    /**
     * Unlike the schedule mapping, repeatStartDate is the requested date, and the hour name comes
     * from the entry's own name.
     */
    private class RosterEntryMapper(private val date: String) :
        Mapper<AttendanceScheduleOfficeHourResource, WorkScheduleHoursJoin>() {
        /**
         * Null fields fall back to 0, "" or false, and the holiday flag is read from the nested
         * office hour.
         */
        override fun map(value: AttendanceScheduleOfficeHourResource): WorkScheduleHoursJoin {
            return WorkScheduleHoursJoin(
                id = value.id ?: 0L,
                name = value.name ?: "",
                scheduleId = value.attendanceScheduleId ?: 0L,
                workHourId = value.attendanceOfficeHourId ?: 0L,
                workHourName = value.name ?: "",
                position = value.position ?: 0,
                repeatStartDate = date,
                workStart = value.workStart ?: "",
                workEnd = value.workEnd ?: "",
                holiday = value.getAttendanceOfficeHour()?.isHoliday ?: false
            )
        }
    }
}
