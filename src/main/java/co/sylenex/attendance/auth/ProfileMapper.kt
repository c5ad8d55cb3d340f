package co.sylenex.attendance.auth

import co.sylenex.attendance.data.entity.remote.ProfileResource
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.model.Profile

/**
 * A missing profileId or totalPendingRequest becomes 0. In the list fields, null entries and null
 * ids or names are dropped. The rest go through distinct() and are joined with "," and no
 * spaces. A null source list gives null.
 */
class ProfileMapper : Mapper<ProfileResource, Profile>() {
    override fun map(value: ProfileResource): Profile {
        return Profile(
            id = value.id ?: 0,
            userId = value.userId,
            organisationId = value.organisationId,
            name = value.name,
            address = value.address,
            phoneNumber = value.user?.phoneNumber,
            isOwner = value.isOwner,
            status = value.status,
            isAdmin = value.isAdmin,
            jobLevel = value.jobLevel,
            avatar = value.avatar,
            email = value.email,
            department = value.department,
            joinDate = value.joinDate,
            locationIds = value.locations?.mapNotNull { it?.id }
                ?.distinct()?.joinToString(","),
            locations = value.locations?.mapNotNull { it?.name }
                ?.distinct()?.joinToString(","),
            scheduleIds = value.attendanceSchedules?.mapNotNull { it?.id }
                ?.distinct()?.joinToString(","),
            schedules = value.attendanceSchedules?.mapNotNull { it?.name }
                ?.distinct()?.joinToString(","),
            totalPendingRequest = value.totalPendingRequest ?: 0
        )
    }
}
