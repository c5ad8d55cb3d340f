package co.sylenex.attendance.data.source.local

import co.sylenex.attendance.localsync.LocalDao
import co.sylenex.attendance.model.OrganizationLocation

/**
 * The entity here is OrganizationLocation; getLeaveById fails when no row matches.
 */
abstract class LeaveDao : LocalDao<OrganizationLocation>() {

    abstract fun getLeaveById(id: Long): io.reactivex.Single<OrganizationLocation>

    abstract fun getLeavesByOrganisation(id: Long): io.reactivex.Flowable<List<OrganizationLocation>>

    abstract fun deleteLeave(id: Long): io.reactivex.Completable

}
