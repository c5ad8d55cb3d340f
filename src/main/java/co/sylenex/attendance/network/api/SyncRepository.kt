/*
 * Streams user schedule rosters and runs a sync that only completes or fails.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.UserWithScheduleRoster
import io.reactivex.Completable
import io.reactivex.Flowable
interface SyncRepository {
    fun observeSyncItems(): Flowable<List<UserWithScheduleRoster>>
    fun runSync(): Completable
}
