/*
 * Serves getSettings by returning the industry list from IndustryApi as is, with no mapping or
 * caching.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.api.IndustryApi
import co.sylenex.attendance.network.api.SettingsRepository
import co.sylenex.attendance.data.entity.remote.IndustryResource
import io.reactivex.Single

class IndustryRepositoryImpl(private val industryApi: IndustryApi) : SettingsRepository {
    override fun getSettings(): Single<List<IndustryResource>> {
        return industryApi.getIndustries()
    }
}
