package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.entity.remote.IndustryResource
import h.a.x

interface SettingsRepository {
    fun getSettings(): x<List<IndustryResource>>
}
