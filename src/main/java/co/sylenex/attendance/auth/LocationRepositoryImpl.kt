/*
 * Keeps the active organization's office locations in step between the server API and a local DAO,
 * converting each server resource into an OrganizationLocation. Every call passes
 * sessionPreference.activeOrganizationId, read when the method is called rather than on
 * subscription. Create and update return the stored result. The two list refreshes only signal
 * completion, and removal deletes locally only after the server succeeds.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.localsync.SyncRepository
import co.sylenex.attendance.model.OrganizationLocation
import co.sylenex.attendance.api.LocationApi
import co.sylenex.attendance.network.api.OfficeRepository
import co.sylenex.attendance.data.entity.remote.OrganizationLocationResource
import co.sylenex.attendance.data.source.local.LeaveDao
import co.sylenex.attendance.capture.SessionStore
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Writes go to the server and their results are written into locationDao; getOffice and
 * observeOffices read only the local database, so they reflect the last sync or write.
 */
class LocationRepositoryImpl(
    private val sessionPreference: SessionStore,
    private val locationApi: LocationApi,
    private val locationDao: LeaveDao
) : SyncRepository<OrganizationLocationResource, OrganizationLocation>(), OfficeRepository {

    override fun createMapper(): Mapper<OrganizationLocationResource, OrganizationLocation> {
        // Returns a new mapper instance on every call.
        return LocationEntityMapper()
    }

    override fun getOffice(id: Long): Single<OrganizationLocation> {
        return locationDao.getLeaveById(id)
    }

    override fun clearOffices(): Completable {
        // Fed by getLocations; ignoreElement discards the list, so subscribers see only completion
        // or an error.
        return locationApi.getLocations(sessionPreference.activeOrganizationId)
            .mapListToLocalData().syncListToDatabase(locationDao).ignoreElement()
    }

    override fun syncOffices(): Completable {
        // Same pipeline as clearOffices, fed by getDashboardLocations instead.
        return locationApi.getDashboardLocations(sessionPreference.activeOrganizationId)
            .mapListToLocalData().syncListToDatabase(locationDao).ignoreElement()
    }

    override fun createOffice(
        latitude: Double,
        longitude: Double,
        address: String,
        name: String,
        radius: Int,
        useRadius: Boolean,
        userIds: List<Long>
    ): Single<OrganizationLocation> {
        return locationApi.createLocation(
                    sessionPreference.activeOrganizationId,
                    latitude,
                    longitude,
                    address,
                    name,
                    radius,
                    useRadius,
                    userIds
                ).mapToLocalData().syncToDatabase(locationDao)
    }

    override fun updateOffice(
        id: Long,
        latitude: Double,
        longitude: Double,
        address: String,
        name: String,
        radius: Int,
        useRadius: Boolean,
        userIds: List<Long>
    ): Single<OrganizationLocation> {
        return locationApi.updateLocation(
                    sessionPreference.activeOrganizationId,
                    id,
                    latitude,
                    longitude,
                    address,
                    name,
                    radius,
                    useRadius,
                    userIds
                ).mapToLocalData().syncToDatabase(locationDao)
    }

    override fun removeOffices(
        id: Long,
        organizationUserIdList: List<Long>
    ): Completable {
        // Only the server is called here; no local row is written or deleted.
        return locationApi.inviteUsersToLocation(
            sessionPreference.activeOrganizationId, id, organizationUserIdList
        )

    }

    override fun removeOffice(id: Long): Completable {
        // andThen subscribes to the local delete only after the server delete completes, so a
        // failed server call leaves the local row in place.
        return locationApi.deleteLocation(
            sessionPreference.activeOrganizationId,
            id
        ).andThen(locationDao.deleteLeave(id))
    }

    override fun observeOffices(): Flowable<List<OrganizationLocation>> {
        // The organization id is captured when this is called, so a later switch of organization
        // needs a fresh call and subscription.
        return locationDao.getLeavesByOrganisation(sessionPreference.activeOrganizationId)
    }

    private class LocationEntityMapper : Mapper<OrganizationLocationResource, OrganizationLocation>() {
        /**
         * Relationship user ids arrive as strings; non-numeric ones are dropped and the rest
         * joined with commas, e.g. "4", "x", "9" gives "4,9", while a missing relationship yields
         * null.
         */
        override fun map(value: OrganizationLocationResource): OrganizationLocation {
            return OrganizationLocation(
                value.id,
                value.name,
                value.address,
                value.latitude,
                value.longitude,
                value.radius,
                value.organizationId,
                value.organizationUsersRelationship?.get()?.let { organisationUsers ->
                    organisationUsers.mapNotNull { it.id.toLongOrNull() }.joinToString(",")
                },
                value.totalClockInUsers,
                value.useRadius
            )
        }

    }
}
