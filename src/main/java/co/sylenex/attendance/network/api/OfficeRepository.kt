package co.sylenex.attendance.network.api

import co.sylenex.attendance.model.OrganizationLocation
import h.a.b
import h.a.g_2
import h.a.x

interface OfficeRepository {
    fun getOffice(id: Long): x<OrganizationLocation>
    fun clearOffices(): b
    fun syncOffices(): b
    /**
     * Takes the same fields as updateOffice, which adds only officeId.
     */
    fun createOffice(
        latitude: Double,
        longitude: Double,
        name: String,
        timezone: String,
        radiusMeters: Int,
        enabled: Boolean,
        userIds: List<Long>
    ): x<OrganizationLocation>
    fun updateOffice(
        officeId: Long,
        latitude: Double,
        longitude: Double,
        name: String,
        timezone: String,
        radiusMeters: Int,
        enabled: Boolean,
        userIds: List<Long>
    ): x<OrganizationLocation>
    /**
     * Bulk removal is scoped to organizationId, while removeOffice takes one id.
     */
    fun removeOffices(organizationId: Long, locationIds: List<Long>): b
    fun removeOffice(id: Long): b
    fun observeOffices(): g_2<List<OrganizationLocation>>
}
