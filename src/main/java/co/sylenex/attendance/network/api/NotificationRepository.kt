/*
 * Streams a user's notifications of one type as roster entries, and marks one notification, given
 * by its String id, as read.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.UserWithWorkHourRoster
import io.reactivex.Completable
import io.reactivex.Flowable
interface NotificationRepository {
    fun observeNotifications(
        organisationUserId: Long,
        notificationType: String
    ): Flowable<List<UserWithWorkHourRoster>>

    fun markNotificationRead(
        organisationUserId: Long,
        id: String
    ): Completable
}
