package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.UserWithWorkHourRoster
import h.a.b
import h.a.g_2

interface NotificationRepository {
    fun observeNotifications(
        organisationUserId: Long,
        notificationType: String
    ): g_2<List<UserWithWorkHourRoster>>

    fun markNotificationRead(
        organisationUserId: Long,
        id: String
    ): b
}
