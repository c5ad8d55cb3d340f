/*
 * Fetches the list of industry resources once.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.data.entity.remote.IndustryResource
import io.reactivex.Single
interface SettingsRepository {
    fun getSettings(): Single<List<IndustryResource>>
}
