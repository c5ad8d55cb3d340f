/*
 * Keeps the active organization's work hours in step between WorkHourApi and OfficeHourDao. Reads
 * return DAO Flowables directly. Writes call the API first, then map the server's reply to
 * WorkHour and store it locally. Each call reads sessionPreference.activeOrganizationId when it is
 * made, so switching organization affects only later calls.
 */
package co.sylenex.attendance.auth

import co.sylenex.attendance.api.WorkHourApi
import co.sylenex.attendance.capture.SessionStore
import co.sylenex.attendance.data.entity.remote.WorkHoursResource
import co.sylenex.attendance.data.source.local.OfficeHourDao
import co.sylenex.attendance.localsync.Mapper
import co.sylenex.attendance.localsync.SyncRepository
import co.sylenex.attendance.model.WorkHour
import co.sylenex.attendance.network.api.CheckInRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class WorkHourRepositoryImpl(
    private val sessionPreference: SessionStore,
    private val workHourDao: OfficeHourDao,
    private val workHourApi: WorkHourApi
) : SyncRepository<WorkHoursResource, WorkHour>(), CheckInRepository {

    /**
     * The organization id is read once, when this method runs, and is not re-read on later
     * emissions of the stream.
     */
    override fun observeCheckIns(): Flowable<List<WorkHour>> {
        return workHourDao.getOfficeHours(sessionPreference.activeOrganizationId)
    }

    /**
     * Maps every resource to a WorkHour and writes the list through workHourDao. The emitted value
     * is discarded, so callers only see completion or an error.
     */
    fun saveWorkHoursResource(workHoursResourceSingle: Single<List<WorkHoursResource>>): Completable {
        return workHoursResourceSingle.mapListToLocalData().syncListToDatabase(workHourDao).ignoreElement()
    }

    /**
     * Despite the name, no network call is made: this returns the DAO's office-hour settings
     * stream for the active organization.
     */
    override fun syncCheckIns(): Flowable<List<WorkHour>> {
        return workHourDao.getOfficeHourSettings(sessionPreference.activeOrganizationId)
    }

    override fun createCheckIn(
        id: Long?,
        name: String,
        holiday: Boolean,
        workStart: String,
        workEnd: String,
        recess: Boolean,
        recessStart: String,
        recessEnd: String
    ): Single<WorkHour> {
        // A null id creates a new work hour, and any other id updates that one. Both calls send
        // the same fields, and the update also sends the id.
        val networkCall = if (id == null) {
            workHourApi.createWorkHour(
                sessionPreference.activeOrganizationId,
                name,
                holiday,
                workStart,
                workEnd,
                recess,
                recessStart,
                recessEnd
            )
        } else {
            workHourApi.updateWorkHour(
                sessionPreference.activeOrganizationId,
                id,
                name,
                holiday,
                workStart,
                workEnd,
                recess,
                recessStart,
                recessEnd
            )
        }
        // The server's reply, not the submitted arguments, is what gets mapped, stored and
        // returned.
        return networkCall.mapToLocalData().syncToDatabase(workHourDao)
    }

    override fun clearCheckIns(): Completable {
        // Refetches the whole work-hour list from the API and saves it through
        // saveWorkHoursResource. Nothing is deleted here.
        return saveWorkHoursResource(workHourApi.getWorkHours(sessionPreference.activeOrganizationId))
    }

    /**
     * andThen runs the local delete only after the remote delete completes, so a failed API call
     * leaves the local row in place.
     */
    override fun removeCheckIn(id: Long): Completable {
        return workHourApi.deleteWorkHour(
            sessionPreference.activeOrganizationId,
            id
        ).andThen(workHourDao.deleteOfficeHours(id))
    }

    override fun createMapper(): Mapper<WorkHoursResource, WorkHour> {
        return WorkHourItemMapper()
    }

    private class WorkHourItemMapper : Mapper<WorkHoursResource, WorkHour>() {
        /**
         * A field-for-field copy that renames the is-prefixed flags, such as isHoliday to holiday,
         * and also carries isOvernight.
         */
        override fun map(value: WorkHoursResource): WorkHour {
            return WorkHour(
                id = value.id,
                name = value.name,
                holiday = value.isHoliday,
                recess = value.isRecess,
                organizationId = value.organizationId,
                workStart = value.workStart,
                workEnd = value.workEnd,
                recessStart = value.recessStart,
                recessEnd = value.recessEnd,
                deletable = value.isDeletable,
                editable = value.isEditable,
                overnight = value.isOvernight
            )
        }
    }
}
