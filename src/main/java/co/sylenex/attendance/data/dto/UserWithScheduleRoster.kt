/*
 * Pairs an organisation user with an assigned schedule for roster display, and compares instances
 * by all six constructor values.
 */
package co.sylenex.attendance.data.dto

class UserWithScheduleRoster (
    val organizationUserId: Long?,
    val scheduleId: Long?,
    val name: String? = null,
    val avatar: String? = null,
    val jobLevel: String? = null,
    val scheduleName: String?
) {
    /**
     * Null ids count as equal to each other, so two rows with null organizationUserId and
     * scheduleId and matching text compare equal.
     */
    override fun equals(other: Any?): Boolean = this === other || (
            other is UserWithScheduleRoster && organizationUserId == other.organizationUserId
                && scheduleId == other.scheduleId
                && name == other.name
                && avatar == other.avatar
                && jobLevel == other.jobLevel
                && scheduleName == other.scheduleName)

    /**
     * Folds each field in with the usual 31 multiplier, in the same order as equals checks them; a
     * null field adds 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = organizationUserId.hashCode()
        result = 31 * result + scheduleId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + jobLevel.hashCode()
        result = 31 * result + scheduleName.hashCode()
        return result
    }

    override fun toString(): String = "UserWithScheduleRoster(organizationUserId=$organizationUserId, scheduleId=$scheduleId, name=$name, avatar=$avatar, jobLevel=$jobLevel, scheduleName=$scheduleName)"
}
