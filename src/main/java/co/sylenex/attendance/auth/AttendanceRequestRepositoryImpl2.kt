/*
 * Loads the active schedules for one date and turns them into ScheduleOfficeHour models.
 * getDepartments asks AttendanceRequestApi for them, using the session's active organization id.
 * It then runs each returned resource through scheduleMapper, which in turn nests a WorkHour built
 * by requestMapper. Both mappers are created once for each repository instance.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.api.AttendanceRequestApi
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.data.dto.ScheduleOfficeHour
import co.sylenex.attendance.data.entity.remote.AttendanceScheduleOfficeHourResource
import co.sylenex.attendance.data.entity.remote.WorkHoursResource
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.network.api.DepartmentRepository
import io.reactivex.Single
class AttendanceRequestRepositoryImpl2(
    private val sessionPreference: SessionStore,
    private val attendanceRequestApi: AttendanceRequestApi
) : DepartmentRepository {

    /**
     * Shared with scheduleMapper, which calls it for the nested office hour of each schedule.
     */
    private val requestMapper: Mapper<WorkHoursResource, WorkHour> = AttendanceRequestItemMapper()

    /**
     * Null organisationUserIds become an empty list. The attendance office hour goes through
     * requestMapper only when present, and workHour otherwise stays null.
     */
    private val scheduleMapper: Mapper<AttendanceScheduleOfficeHourResource, ScheduleOfficeHour> =
        object : Mapper<AttendanceScheduleOfficeHourResource, ScheduleOfficeHour>() {
            override fun map(value: AttendanceScheduleOfficeHourResource): ScheduleOfficeHour {
                return with(value) {
                    // Here the resource's attendanceScheduleId and attendanceOfficeHourId become
                    // scheduleId and workHourId.
                    ScheduleOfficeHour(
                        id = id,
                        name = name,
                        scheduleId = attendanceScheduleId,
                        workHourId = attendanceOfficeHourId,
                        position = position,
                        repeatStartDate = repeatStartDate,
                        workStart = workStart,
                        workEnd = workEnd,
                        organizationUserIds = organisationUserIds ?: emptyList(),
                        workHour = getAttendanceOfficeHour()?.let(requestMapper::map)
                    )
                }
            }
        }

    /**
     * The organization id is read from the session on every call, so a change of active
     * organization applies to the next request.
     */
    override fun getDepartments(scheduleDate: String): Single<List<ScheduleOfficeHour>> {
        return attendanceRequestApi.getActiveSchedules(
            organizationId = sessionPreference.activeOrganizationId,
            scheduleDate = scheduleDate
        ).map {
            scheduleMapper.mapList(it)
        }
    }
}
