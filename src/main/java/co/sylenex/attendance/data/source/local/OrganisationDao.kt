package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.Profile

/**
 * Stores Profile rows; getOrganisationById emits nothing while no row matches.
 */
abstract class OrganisationDao : LocalDao<Profile>() {

    abstract fun getOrganisationById(id: Long): io.reactivex.Flowable<Profile>

    abstract fun deleteOrganisation(id: Long): io.reactivex.Completable

}
