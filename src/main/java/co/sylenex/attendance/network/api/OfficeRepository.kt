/*
 * Covers office locations: fetch one by id, stream all of them, sync, clear, create, update and
 * remove. Create and update return the stored location, while the others only complete.
 */
package co.sylenex.attendance.network.api

import co.sylenex.attendance.model.OrganizationLocation
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
interface OfficeRepository {
    fun getOffice(id: Long): Single<OrganizationLocation>
    fun clearOffices(): Completable
    fun syncOffices(): Completable
    /**
     * Create and update take the same fields, and update adds officeId. radiusMeters is an Int,
     * and userIds is a list of Long ids.
     */
    fun createOffice(
        latitude: Double,
        longitude: Double,
        name: String,
        timezone: String,
        radiusMeters: Int,
        enabled: Boolean,
        userIds: List<Long>
    ): Single<OrganizationLocation>
    fun updateOffice(
        officeId: Long,
        latitude: Double,
        longitude: Double,
        name: String,
        timezone: String,
        radiusMeters: Int,
        enabled: Boolean,
        userIds: List<Long>
    ): Single<OrganizationLocation>
    /**
     * Takes the organization id explicitly, while removeOffice takes only the location id.
     */
    fun removeOffices(organizationId: Long, locationIds: List<Long>): Completable
    fun removeOffice(id: Long): Completable
    fun observeOffices(): Flowable<List<OrganizationLocation>>
}
