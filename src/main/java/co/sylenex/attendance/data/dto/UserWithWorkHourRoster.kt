/*
 * Pairs an organisation user with a work hour, the office hour's name, start and end text, and
 * owner and admin flags. Instances are compared by all ten constructor values.
 */
package co.sylenex.attendance.data.dto

/**
 * The three office-hour values have no defaults and must be passed, even as null. The start and
 * end are plain strings with no parsing here.
 */
class UserWithWorkHourRoster (
    val organizationUserId: Long?,
    val workHourId: Long?,
    val name: String? = null,
    val avatar: String? = null,
    val jobLevel: String? = null,
    val isOwner: Boolean = false,
    val isAdmin: Boolean = false,
    val attendanceOfficeHourName: String?,
    val attendanceOfficeHourWorkStart: String?,
    val attendanceOfficeHourWorkEnd: String?
) {
    override fun equals(other: Any?): Boolean = this === other || (
            other is UserWithWorkHourRoster && organizationUserId == other.organizationUserId
                && workHourId == other.workHourId
                && name == other.name
                && avatar == other.avatar
                && jobLevel == other.jobLevel
                && isOwner == other.isOwner
                && isAdmin == other.isAdmin
                && attendanceOfficeHourName == other.attendanceOfficeHourName
                && attendanceOfficeHourWorkStart == other.attendanceOfficeHourWorkStart
                && attendanceOfficeHourWorkEnd == other.attendanceOfficeHourWorkEnd)

    /**
     * The hash is built in the same order as equals checks fields. Null strings and ids add 0, and
     * booleans add 1 for true.
     */
    override fun hashCode(): Int {
        var result = organizationUserId.hashCode()
        result = 31 * result + workHourId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + jobLevel.hashCode()
        // Example: with every preceding value null, result is 0 here, and isOwner true makes it 31
        // * 0 + 1 = 1.
        result = 31 * result + (if (isOwner) 1 else 0)
        result = 31 * result + (if (isAdmin) 1 else 0)
        result = 31 * result + attendanceOfficeHourName.hashCode()
        result = 31 * result + attendanceOfficeHourWorkStart.hashCode()
        result = 31 * result + attendanceOfficeHourWorkEnd.hashCode()
        return result
    }

    override fun toString(): String = "UserWithWorkHourRoster(organizationUserId=$organizationUserId, workHourId=$workHourId, name=$name, avatar=$avatar, jobLevel=$jobLevel, isOwner=$isOwner, isAdmin=$isAdmin, attendanceOfficeHourName=$attendanceOfficeHourName, attendanceOfficeHourWorkStart=$attendanceOfficeHourWorkStart, attendanceOfficeHourWorkEnd=$attendanceOfficeHourWorkEnd)"
}
