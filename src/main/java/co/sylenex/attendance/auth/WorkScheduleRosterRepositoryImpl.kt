/*
 * Pulls roster schedules for the session's active organisation and stores them as three kinds of
 * local rows: schedules, organisation users and the roster links joining them. runSync maps each
 * remote schedule to a WorkSchedule holding only id and name and writes it. It then maps each
 * assigned user, writes that user and records a WorkScheduleRoster for the pair. All links are
 * collected first and saved in one upsertAll call, after every schedule and user has been written.
 * observeSyncItems only streams stored rows from workScheduleRosterDao and does no network work.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.api.RosterApi2
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.data.dto.UserWithScheduleRoster
import co.sylenex.attendance.data.entity.remote.OrganizationUserResource
import co.sylenex.attendance.data.entity.remote.WorkScheduleResource
import co.sylenex.attendance.data.source.local.BudgetDao
import co.sylenex.attendance.data.source.local.OvertimeDao
import co.sylenex.attendance.data.source.local.ScheduleTypeDao
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.model.OrganizationUser
import co.sylenex.attendance.model.WorkSchedule
import co.sylenex.attendance.model.WorkScheduleRoster
import co.sylenex.attendance.network.api.SyncRepository
import io.reactivex.Completable
import io.reactivex.Flowable

class WorkScheduleRosterRepositoryImpl constructor(
        private val sessionPreference: SessionStore,
        private val workScheduleRosterApi: RosterApi2,
        private val workScheduleRosterDao: BudgetDao,
        private val organizationUserDao: OvertimeDao,
        private val scheduleDao: ScheduleTypeDao
) : SyncRepository {

    private val workScheduleMapper = WorkScheduleMapper()
    private val rosterResourceMapper = RosterResourceMapper()

    override fun observeSyncItems(): Flowable<List<UserWithScheduleRoster>> {
        return workScheduleRosterDao.getBudgets(sessionPreference.activeOrganizationId)
    }

    override fun runSync(): Completable {
        return workScheduleRosterApi
                .getRosterSchedules(sessionPreference.activeOrganizationId)
                .map {
                    val rosters = ArrayList<WorkScheduleRoster>()
                    for (scheduleWithAssignee in it) {
                        val schedule = workScheduleMapper.map(scheduleWithAssignee)
                        // Insert only when no existing row was updated.
                        if (scheduleDao.updateScheduleType(schedule.id ?: 0L, schedule.name ?: "") <= 0) {
                            scheduleDao.upsert(schedule)
                        }
                        // A null relationship list adds no roster links for this schedule, though
                        // the schedule row itself has already been written.
                        scheduleWithAssignee.organizationUsersRelationship?.let { ids ->
                            for (userId in ids) {
                                val assignee = scheduleWithAssignee.findOrganisationUser(userId)
                                val user = rosterResourceMapper.map(assignee)
                                // A null name, avatar or job level is sent as an empty string, and
                                // a null id as 0. The upsert runs only when no row was updated.
                                if (organizationUserDao.updateOvertime(
                                                user.id ?: 0L,
                                                user.name ?: "",
                                                user.avatar ?: "",
                                                user.jobLevel ?: ""
                                        ) <= 0) {
                                    organizationUserDao.upsert(user)
                                }
                                // Each link pairs the user's id with the resource's schedule id,
                                // and either one becomes 0 when null. A user assigned to two
                                // schedules therefore yields two links.
                                rosters.add(
                                        WorkScheduleRoster(
                                                sessionPreference.activeOrganizationId,
                                                user.id ?: 0L, scheduleWithAssignee.id ?: 0L
                                        )
                                )
                            }
                        }
                    }
                    rosters
                }
                .map { workScheduleRosterDao.upsertAll(it) }
                .ignoreElement()
    }

    /**
     * Keeps only id and name, and every other WorkSchedule field takes its constructor default.
     */
    class WorkScheduleMapper : Mapper<WorkScheduleResource, WorkSchedule>() {
        override fun map(value: WorkScheduleResource): WorkSchedule {
            return run {
                WorkSchedule(
                        id = value.id,
                        name = value.name
                )
            }
        }
    }

    /**
     * Copies id, name, avatar and job level, the same four values runSync passes to updateOvertime
     * before deciding whether to upsert.
     */
    class RosterResourceMapper : Mapper<OrganizationUserResource, OrganizationUser>() {
        override fun map(value: OrganizationUserResource): OrganizationUser {
            return run {
                OrganizationUser(
                        id = value.id,
                        name = value.name,
                        avatar = value.avatar,
                        _jobLevel = value.jobLevel
                )
            }
        }
    }
}
