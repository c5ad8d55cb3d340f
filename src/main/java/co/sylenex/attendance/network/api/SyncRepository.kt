package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.dto.UserWithScheduleRoster
import h.a.b
import h.a.g_2

interface SyncRepository {
    fun observeSyncItems(): g_2<List<UserWithScheduleRoster>>
    fun runSync(): b
}
